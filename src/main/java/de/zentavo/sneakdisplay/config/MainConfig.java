/*
 * Holds the hologram layout and text settings, which Yamler maps to config.yml in the plugin's
 * data folder using field names as keys; Lombok @Data supplies the getters HoloManager reads.
 */
package de.zentavo.sneakdisplay.config;

import de.zentavo.sneakdisplay.SneakDisplay;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

import net.cubespace.Yamler.Config.Config;
import net.cubespace.Yamler.Config.ConfigMode;

@Data
public class MainConfig extends Config {

    private double spacer = 0.3;
    private double distance = 4.0;
    /**
     * HoloManager subtracts this value, so the default -1.2 raises every line by 1.2.
     */
    private double offset_down = -1.2;

    private List<String> displayText = new ArrayList<>(Arrays.asList("&7Name:%player_name%",
            "&7Server:&a%player_server%", "&cHealth:&c%player_health%", "&ePing: %player_ping%"));

    public MainConfig(SneakDisplay plugin) {
        if (!plugin.getDataFolder().exists()) {
            if (!plugin.getDataFolder().mkdir()) {
                plugin.getLogger().severe("Could not load datafolder.");
                // Returning here leaves CONFIG_FILE and CONFIG_MODE unset.
                return;
            }
        }
        CONFIG_FILE = new File(plugin.getDataFolder(), "config.yml");
        CONFIG_MODE = ConfigMode.FIELD_IS_KEY;
    }
}
