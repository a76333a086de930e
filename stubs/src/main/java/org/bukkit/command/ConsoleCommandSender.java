// Stand-in for the Bukkit API: only what SneakDisplay calls.
package org.bukkit.command;

public interface ConsoleCommandSender {

    void sendMessage(String message);
}
