package org.bukkit.event;

/**
 * Stand-in for the Bukkit API's Listener: a class whose {@link EventHandler} methods get events.
 */
public interface Listener {
}
