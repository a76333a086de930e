/*
 * Describes a packet by its server class name and constructor arguments, and the default methods
 * resolve that class, instantiate it and send it. Implementations supply only getClassName and
 * getConstructorObjects, and may override getPackage.
 */
package de.zentavo.sneakdisplay.reflection.packets;

import de.zentavo.sneakdisplay.reflection.CCPacketReflection;
import de.zentavo.sneakdisplay.reflection.CCReflection;
import de.zentavo.sneakdisplay.reflection.PacketInitializeException;
import de.zentavo.sneakdisplay.reflection.PacketSendError;

import org.bukkit.entity.Player;

public interface Packet {

    default CCReflection.PackageType getPackage() {
        return CCReflection.PackageType.MINECRAFT_SERVER;
    }

    String getClassName();

    Object[] getConstructorObjects();

    default Class getPacketClass() throws ClassNotFoundException {
        return getPackage().getClass(getClassName());
    }

    /**
     * Any failure, including an exception thrown by getConstructorObjects, becomes a
     * PacketInitializeException.
     */
    default Object construct() throws PacketInitializeException {
        try {
            return CCReflection.instantiateObject(getPacketClass(), getConstructorObjects());
        } catch (Exception e) {
            throw new PacketInitializeException(this, e);
        }
    }

    /**
     * Builds a new packet object on every call.
     */
    default void send(Player player) throws PacketInitializeException, PacketSendError {
        CCPacketReflection.getInstance().sendPacket(player, this);
    }
}
