// Stand-in for the Bukkit API: only what SneakDisplay calls.
package org.bukkit.plugin;

public interface Plugin {
}
