package org.bukkit.scheduler;

/**
 * Stand-in for the Bukkit API's BukkitTask: a scheduled task.
 */
public interface BukkitTask {
}
