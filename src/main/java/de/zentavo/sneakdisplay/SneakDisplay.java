/*
 * Boots the plugin: onEnable stores the static instance, loads the config, registers the sneak and
 * join/quit listeners and checks the PlaceholderAPI hook, while onDisable clears every online
 * player's holograms. Other classes reach the plugin and its config through the static getters,
 * which return null until onEnable has run.
 */
package de.zentavo.sneakdisplay;

import de.zentavo.sneakdisplay.config.MainConfig;
import de.zentavo.sneakdisplay.listener.PlayerJoinQuit;
import de.zentavo.sneakdisplay.listener.SneakListener;
import de.zentavo.sneakdisplay.manager.HoloManager;
import de.zentavo.sneakdisplay.util.Hooks;

import java.util.List;

import net.cubespace.Yamler.Config.InvalidConfigurationException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SneakDisplay extends JavaPlugin {

    /**
     * Section-sign color codes; printLine puts this and a space before each console line.
     */
    public static final String PREFIX = "§7[§eSneakDisplay§7]";

    private static SneakDisplay instance;
    private static MainConfig mainConfig;

    @Override
    public void onEnable() {
        instance = this;

        mainConfig = new MainConfig(this);
        try {
            // A failure is only printed: enabling goes on, and the listeners below are still
            // registered.
            mainConfig.init();
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }

        printLine("by Sam Sample");

        getServer().getPluginManager().registerEvents(new SneakListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerJoinQuit(), this);

        // Only a warning: the plugin stays enabled, and HoloManager skips placeholder replacement
        // while the hook is off.
        if(!Hooks.getInstance().isEnabled(Hooks.EPlugin.PLACEHOLDER)) {
            printLine("§cPlaceholderAPI is required!");
        }
    }

    @Override
    public void onDisable() {
        // Holograms are sent to single players, so each online player's are removed before
        // shutdown.
        for(Player all : Bukkit.getOnlinePlayers()) {
            HoloManager.removeFromPlayer(all);
        }
    }

    public void printLine(String... msg) {
        for(String string : msg) {
            Bukkit.getConsoleSender().sendMessage(PREFIX + " " + string);
        }
    }

    public void printLine(List<String> text) {
        for(String string : text) {
            Bukkit.getConsoleSender().sendMessage(PREFIX + " " + string);
        }
    }

    public static SneakDisplay getInstance() {
        return instance;
    }

    public static MainConfig getMainConfig() {
        return mainConfig;
    }
}
