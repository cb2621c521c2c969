package org.bukkit.stub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in server's plug-in manager: the loaded plug-ins by name and the event handlers of their listeners.
 */
public final class StubPluginManager implements PluginManager {

	private record Handler(Listener listener, Method method, Class<?> type, EventPriority priority, boolean ignoreCancelled) {
	}

	private final StubServer server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	StubPluginManager(final StubServer server) {
		this.server = server;
	}

	void addPlugin(final Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	/**
	 * Registers the listener's handler methods (those of one listener in method-name order).
	 */
	@Override
	public void registerEvents(final Listener listener, final Plugin plugin) {
		// Only public methods, inherited ones included, are scanned, and the plugin argument is
		// never checked; Bukkit also scans the class's own non-public methods and throws
		// IllegalPluginAccessException for a disabled plug-in.
		final Method[] methods = listener.getClass().getMethods();

		Arrays.sort(methods, Comparator.comparing(Method::getName));

		for (final Method method : methods) {
			final EventHandler annotation = method.getAnnotation(EventHandler.class);

			if (annotation == null || method.isBridge() || method.getParameterCount() != 1
					|| !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				continue;

			method.trySetAccessible();
			handlers.add(new Handler(listener, method, method.getParameterTypes()[0], annotation.priority(), annotation.ignoreCancelled()));
		}
	}

	@Override
	public void callEvent(final Event event) {
		final List<Handler> called = new ArrayList<>();

		for (final Handler handler : handlers)
			if (handler.type().isInstance(event))
				called.add(handler);

		called.sort(Comparator.comparing(Handler::priority));

		for (final Handler handler : called) {
			if (handler.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())
				continue;

			try {
				handler.method().invoke(handler.listener(), event);

			} catch (final InvocationTargetException ex) {
				server.error(ex.getCause());

			} catch (final ReflectiveOperationException | RuntimeException ex) {
				server.error(ex);
			}
		}
	}

	@Override
	public boolean isPluginEnabled(final String name) {
		final Plugin plugin = plugins.get(name);

		return plugin != null && plugin.isEnabled();
	}
}
