/*
 * Clears a player's holograms when they leave the server; the join handler does nothing.
 */
package de.zentavo.sneakdisplay.listener;

import de.zentavo.sneakdisplay.manager.HoloManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoinQuit implements Listener {

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent ev) {
        // Runs the same removal as an unsneak, which covers players who quit while their holograms
        // are shown.
        HoloManager.removeFromPlayer(ev.getPlayer());
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent ev) {
    }
}
