package com.pellemex.customeconomy.lib.fo.plugin;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import com.pellemex.customeconomy.lib.fo.command.SimpleCommandGroup;
import com.pellemex.customeconomy.lib.fo.menu.Menu;
import com.pellemex.customeconomy.lib.fo.settings.YamlStaticConfig;

/**
 * Stand-in for the framework's SimplePlugin: on enable it loads the settings classes, registers
 * the menu listener, then calls onPluginStart.
 */
public abstract class SimplePlugin extends JavaPlugin {

	private static SimplePlugin instance;

	public static SimplePlugin getInstance() {
		return instance;
	}

	@Override
	public final void onEnable() {
		instance = this;

		loadSettings();
		registerEvents(Menu.LISTENER);
		onPluginStart();
	}

	@Override
	public final void onDisable() {
		onPluginStop();
	}

	protected abstract void onPluginStart();

	protected void onPluginStop() {
	}

	/**
	 * The settings and localization classes, loaded in this order at start and on reload.
	 */
	public List<Class<? extends YamlStaticConfig>> getSettings() {
		return List.of();
	}

	public final void reload() {
		loadSettings();
	}

	private void loadSettings() {
		for (final Class<? extends YamlStaticConfig> settings : getSettings())
			YamlStaticConfig.load(settings);
	}

	protected final void registerCommand(final Command command) {
		Bukkit.getCommandMap().register(getName().toLowerCase(), command);
	}

	/**
	 * labelAndAliases as in "customeconomy|ce".
	 */
	protected final void registerCommands(final String labelAndAliases, final SimpleCommandGroup group) {
		group.register(labelAndAliases);
	}

	protected final void registerEvents(final Listener listener) {
		Bukkit.getPluginManager().registerEvents(listener, this);
	}
}
