/*
 * Checked exception for a failed delivery; it names the player, or "null" when none was given.
 */
package de.zentavo.sneakdisplay.reflection;

import org.bukkit.entity.Player;

public final class PacketSendError extends Exception {

    public PacketSendError(Player player, Exception cause) {
        super("failed to send a packet to player " + (player == null ? "null" : player.getName()), cause);
    }
}
