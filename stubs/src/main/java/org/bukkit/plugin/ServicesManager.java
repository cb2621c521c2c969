package org.bukkit.plugin;

/**
 * Stand-in for the Bukkit API's ServicesManager: services one plug-in provides to others.
 */
public interface ServicesManager {

	<T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

	/**
	 * The provider of the service with the highest priority (the first registered among equals), or null.
	 */
	<T> T load(Class<T> service);
}
