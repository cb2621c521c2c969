package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit API's JavaPlugin: only the members this plug-in and its framework call, plus
 * {@link #initialize} and {@link #setEnabled}, which the stand-in server uses to load it.
 */
public class JavaPlugin implements Plugin {

	private String name;
	private File dataFolder;
	private File file;
	private ClassLoader classLoader;
	private boolean enabled;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * The jar or classes folder the plug-in was loaded from.
	 */
	public File getFile() {
		return file;
	}

	public ClassLoader getClassLoader() {
		return classLoader == null ? getClass().getClassLoader() : classLoader;
	}

	/**
	 * The resource at that path from the plug-in's class loader, or null when absent.
	 */
	public InputStream getResource(final String path) {
		final URL url = getClassLoader().getResource(path);

		if (url == null)
			return null;

		try {
			final URLConnection connection = url.openConnection();

			connection.setUseCaches(false);
			return connection.getInputStream();

		} catch (final IOException ex) {
			return null;
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/**
	 * Stand-in extra: gives the plug-in what the server loaded it with.
	 */
	public final void initialize(final String name, final File dataFolder, final File file, final ClassLoader loader) {
		this.name = name;
		this.dataFolder = dataFolder;
		this.file = file;
		this.classLoader = loader;
	}

	/**
	 * Stand-in extra: enables (onEnable) or disables (onDisable) the plug-in when that changes its state.
	 */
	public final void setEnabled(final boolean enabled) {
		if (this.enabled == enabled)
			return;

		this.enabled = enabled;

		if (enabled)
			onEnable();
		else
			onDisable();
	}

	@Override
	public String toString() {
		return name;
	}
}
