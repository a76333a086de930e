// Stand-in for the Minecraft server class SneakDisplay reaches by reflection.
package net.minecraft.server.v1_8_R3;

import java.util.Arrays;

public class PacketPlayOutEntityDestroy implements Packet {

    private final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids) {
        this.ids = ids.clone();
    }

    @Override
    public String toString() {
        return "PacketPlayOutEntityDestroy " + Arrays.toString(ids);
    }
}
