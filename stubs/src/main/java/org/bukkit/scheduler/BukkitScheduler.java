// Stand-in for the Bukkit API: only what SneakDisplay calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    /**
     * Runs the task on the server thread, delay ticks from now.
     */
    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
}
