// Stand-in for the Minecraft server class SneakDisplay reaches by reflection.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {

    private final IChatBaseComponent component;

    public PacketPlayOutChat(IChatBaseComponent component) {
        this.component = component;
    }

    @Override
    public String toString() {
        return "PacketPlayOutChat " + component;
    }
}
