package org.bukkit.scheduler;

/**
 * Stand-in for the Bukkit API's BukkitTask: a scheduled task.
 */
public interface BukkitTask {

	int getTaskId();

	/**
	 * Stops the task from running if it has not run yet.
	 */
	void cancel();
}
