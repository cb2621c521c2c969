package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

/**
 * Stand-in for the Bukkit API's PluginManager: only the members this plug-in and its framework call.
 */
public interface PluginManager {

	/**
	 * Registers every public method of the listener annotated with EventHandler that takes one Event.
	 */
	void registerEvents(Listener listener, Plugin plugin);

	/**
	 * Hands the event to every handler whose parameter type accepts it, by priority from LOWEST to
	 * MONITOR and in registration order within one priority; a handler that ignores cancelled events is
	 * skipped once the event is cancelled. A handler's exception is printed and the rest still run.
	 */
	void callEvent(Event event);

	boolean isPluginEnabled(String name);
}
