/*
 * Keeps each service's providers sorted highest priority first; unlike Bukkit, registering here
 * fires no ServiceRegisterEvent.
 */
package org.bukkit.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;

/**
 * Stand-in server's services manager: per service, the providers by priority.
 */
public final class StubServicesManager implements ServicesManager {

	private record Registration(Object provider, Plugin plugin, ServicePriority priority) {
	}

	private final Map<Class<?>, List<Registration>> services = new HashMap<>();

	@Override
	public <T> void register(final Class<T> service, final T provider, final Plugin plugin, final ServicePriority priority) {
		final List<Registration> registrations = services.computeIfAbsent(service, key -> new ArrayList<>());

		registrations.add(new Registration(provider, plugin, priority));
		registrations.sort(Comparator.comparing(Registration::priority).reversed());
	}

	@Override
	public <T> T load(final Class<T> service) {
		final List<Registration> registrations = services.get(service);

		return registrations == null || registrations.isEmpty() ? null : service.cast(registrations.get(0).provider());
	}
}
