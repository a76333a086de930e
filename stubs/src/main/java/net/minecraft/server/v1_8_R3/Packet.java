// Stand-in for the Minecraft server class SneakDisplay reaches by reflection.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
