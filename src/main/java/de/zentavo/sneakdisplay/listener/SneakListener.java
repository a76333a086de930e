/*
 * Shows the configured text as holograms when a player sneaks and removes them when they stand up,
 * deciding three ticks after each toggle event.
 */
package de.zentavo.sneakdisplay.listener;

import de.zentavo.sneakdisplay.SneakDisplay;
import de.zentavo.sneakdisplay.manager.HoloManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class SneakListener implements Listener {

    @EventHandler
    public void onSneakToggle(PlayerToggleSneakEvent ev) {
        final Player player = ev.getPlayer();
        new BukkitRunnable() {

            @Override
            public void run() {
                // Flying players get nothing shown or removed at this point.
                if(player.isFlying()) return;
                // Reads the state when the task runs, not the event's state, so a quick toggle
                // back and forth within the delay is judged by where it ended.
                if(player.isSneaking()) {
                    HoloManager.sendHoloListToPlayer(player, SneakDisplay.getMainConfig().getDisplayText());
                } else {
                    HoloManager.removeFromPlayer(player);
                }
            }
        }.runTaskLater(SneakDisplay.getInstance(), 3);
    }
}
