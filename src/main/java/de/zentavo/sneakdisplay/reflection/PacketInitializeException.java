/*
 * Checked exception for a packet that could not be built; it names the packet class and keeps the
 * cause.
 */
package de.zentavo.sneakdisplay.reflection;

import de.zentavo.sneakdisplay.reflection.packets.Packet;

public final class PacketInitializeException extends Exception {
    public PacketInitializeException(Packet packet, Exception caused) {
        super("packet failed to initialize: " + packet.getClassName(), caused);
    }
}
