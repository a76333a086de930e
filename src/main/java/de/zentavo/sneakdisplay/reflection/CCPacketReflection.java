/*
 * Delivers server packets to a player by reflection: it casts the player to the CraftBukkit player
 * class, takes the playerConnection field from its handle and invokes sendPacket on it. Packet
 * objects are first built through construct(), and failures surface as the two checked exceptions.
 */
package de.zentavo.sneakdisplay.reflection;

import de.zentavo.sneakdisplay.reflection.packets.Packet;

import org.bukkit.entity.Player;

public final class CCPacketReflection {

    /**
     * Eagerly created singleton, reached through getInstance.
     */
    private static CCPacketReflection instance = new CCPacketReflection();

    private CCPacketReflection() {
    }

    public void sendPacket(Player player, Packet packet) throws PacketInitializeException, PacketSendError {
        sendPacket(player, packet.construct());
    }

    public void sendPacket(Player player, Object packet) throws PacketSendError {
        // Nulls are reported as a send error that wraps a NullPointerException, not thrown bare.
        if (packet == null || player == null) throw new PacketSendError(player, new NullPointerException("packet or player is null"));
        try {
            Object craftplayer = CCReflection.PackageType.CRAFTBUKKIT_ENTITY.getClass("CraftPlayer").cast(player);
            Object handle = CCReflection.invokeMethod(craftplayer, "getHandle");
            Object connection = CCReflection.getValue(handle, true, "playerConnection");
            CCReflection.invokeMethod(connection, "sendPacket", packet);
        } catch (Exception e) {
            throw new PacketSendError(player, e);
        }
    }

    public static CCPacketReflection getInstance() {
        return instance;
    }
}
