package org.bukkit.stub;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Stand-in server's plug-in class loader: loads the classes under the plug-in's package (and resources)
 * from the plug-in's root itself, child-first, so each start gets fresh static state; every other class
 * comes from the parent.
 */
final class PluginClassLoader extends URLClassLoader {

	private final String prefix;

	PluginClassLoader(final URL root, final ClassLoader parent, final String prefix) {
		super(new URL[] { root }, parent);
		this.prefix = prefix;
	}

	@Override
	protected Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException {
		if (!name.startsWith(prefix))
			return super.loadClass(name, resolve);

		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);

			if (loaded == null)
				try {
					loaded = findClass(name);

				} catch (final ClassNotFoundException ex) {
					return super.loadClass(name, resolve);
				}

			if (resolve)
				resolveClass(loaded);

			return loaded;
		}
	}

	@Override
	public URL getResource(final String name) {
		final URL url = findResource(name);

		return url != null ? url : super.getResource(name);
	}
}
