// Stand-in for PlaceholderAPI (not served here): a plug-in of that name that fills in
// %player_name% and leaves every other placeholder as typed.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPI extends JavaPlugin {

    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
