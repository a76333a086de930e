// Stand-in for the Minecraft server class SneakDisplay reaches by reflection.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSpawnEntityLiving implements Packet {

    /** The entity as it was when the packet was made. */
    private final String entity;

    public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
        this.entity = entity.toString();
    }

    @Override
    public String toString() {
        return "PacketPlayOutSpawnEntityLiving " + entity;
    }
}
