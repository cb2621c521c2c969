package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit API's BukkitScheduler: tasks run on the server's ticks (one per input line).
 */
public interface BukkitScheduler {

	/**
	 * Runs the task that many ticks later (0 = at the end of the current tick).
	 */
	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delayTicks);
}
