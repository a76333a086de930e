/*
 * Checks through Bukkit's plugin manager whether optional plugins are enabled, looked up by the
 * name each EPlugin constant carries; one eagerly created Hooks instance does the lookup.
 */
package de.zentavo.sneakdisplay.util;

import org.bukkit.Bukkit;

public final class Hooks {

    private static Hooks instance = new Hooks();

    private Hooks() {
    }

    /**
     * Checks if plugin is available and enabled
     * @param plugin The plugin to check
     * @return isEnabled true/false
     */
    public boolean isEnabled(EPlugin plugin){
        return Bukkit.getPluginManager().isPluginEnabled(plugin.getPluginName());
    }

    public static Hooks getInstance() {
        return instance;
    }

    public enum EPlugin {
        PLACEHOLDER("PlaceholderAPI");

        private String pluginName;

        EPlugin(String pluginName) {
            this.pluginName = pluginName;
        }

        /**
         * Delegates to the shared Hooks instance, so each call asks the plugin manager again; no
         * result is cached.
         */
        public final boolean isEnabled(){
            return Hooks.getInstance().isEnabled(this);
        }

        public String getPluginName() {
            return pluginName;
        }
    }

}
