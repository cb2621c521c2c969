package org.bukkit.command;

/**
 * Stand-in for the Bukkit API's ConsoleCommandSender: the server console, named "CONSOLE", an op with
 * every permission.
 */
public interface ConsoleCommandSender extends CommandSender {
}
