package com.pellemex.customeconomy.lib.fo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import com.pellemex.customeconomy.lib.fo.plugin.SimplePlugin;

/**
 * Stand-in for the framework's Common: telling, logging and scheduling as this plug-in calls them.
 */
public final class Common {

	public static String colorize(final String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	public static void tellNoPrefix(final CommandSender sender, final String... messages) {
		for (final String message : messages)
			sender.sendMessage(colorize(message));
	}

	public static String chatLineSmooth() {
		return "&m-----------------------------------------------------";
	}

	/**
	 * Messages go to the server console.
	 */
	public static void log(final String... messages) {
		tellNoPrefix(Bukkit.getConsoleSender(), messages);
	}

	/**
	 * Runs the task on the next tick.
	 */
	public static void runLater(final Runnable task) {
		Bukkit.getScheduler().runTaskLater(SimplePlugin.getInstance(), task, 1);
	}

	private Common() {
	}
}
