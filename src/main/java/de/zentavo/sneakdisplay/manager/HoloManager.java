/*
 * Places one text hologram per config line in front of a player's eyes, stacked downward, and
 * fills PlaceholderAPI placeholders for that player when the hook is on; removal clears all
 * holograms sent to the player.
 */
package de.zentavo.sneakdisplay.manager;

import de.zentavo.sneakdisplay.SneakDisplay;
import de.zentavo.sneakdisplay.util.CCHologramAPI;
import de.zentavo.sneakdisplay.util.Hooks;
import de.zentavo.sneakdisplay.util.hologram.HologramText;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class HoloManager {

    /**
     * These are read once when the class first loads, so the config must already be loaded by
     * then, and later changes to it are not picked up.
     */
    private static final double SPACER = SneakDisplay.getMainConfig().getSpacer();
    private static final double DISTANCE = SneakDisplay.getMainConfig().getDistance();
    private static final double OFFSET_DOWN = SneakDisplay.getMainConfig().getOffset_down();

    public static void sendHoloListToPlayer(Player player, List<String> text) {
        int lineCount = 0;
        double offset = 0;
        // The base point is DISTANCE blocks (4 by default) out from the eyes along the view
        // direction.
        Location ploc = player.getEyeLocation().add(player.getLocation().getDirection().multiply(DISTANCE));
        Location loc = ploc.clone();
        for(String line : text) {
            // from top to bottom
            offset = lineCount * SPACER;
            loc.setY(ploc.getY() - offset - OFFSET_DOWN);
            sendHoloToPlayer(player, loc, line);
            lineCount++;
        }
    }

    public static void sendHoloToPlayer(Player player, Location loc, String line) {
        if(Hooks.getInstance().isEnabled(Hooks.EPlugin.PLACEHOLDER)) {
            line = PlaceholderAPI.setPlaceholders(player, line);
        }
        new HologramText().setText(line).setPoint(loc).sendToPlayer(player);
    }

    public static void removeFromPlayer(Player player) {
        CCHologramAPI.removeAllFromPlayer(player);
    }
}
