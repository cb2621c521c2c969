package org.bukkit.plugin;

import java.io.File;

/**
 * Stand-in for the Bukkit API's Plugin: only the members this plug-in and its framework call.
 */
public interface Plugin {

	String getName();

	File getDataFolder();

	boolean isEnabled();
}
