package org.bukkit.event;

/**
 * Stand-in for the Bukkit API's Event: something that happened, handed to the listeners through the
 * PluginManager.
 */
public abstract class Event {
}
