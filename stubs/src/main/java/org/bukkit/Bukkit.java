package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandMap;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.stub.StubInventory;
import org.bukkit.stub.StubServer;

/**
 * Stand-in for the Bukkit API's Bukkit: a static facade over the running stand-in server
 * ({@link StubServer}), with only the members this plug-in and its framework call.
 */
public final class Bukkit {

	private Bukkit() {
	}

	/**
	 * The online player of that exact name (any case), else the online player whose name starts with it
	 * (any case) and is shortest; null if none.
	 */
	public static Player getPlayer(final String name) {
		return StubServer.running().getPlayer(name);
	}

	/**
	 * The online player with that UUID, or null.
	 */
	public static Player getPlayer(final UUID uuid) {
		return StubServer.running().getPlayer(uuid);
	}

	/**
	 * A known player, online or not; for an unknown UUID an offline player with a null name.
	 */
	public static OfflinePlayer getOfflinePlayer(final UUID uuid) {
		return StubServer.running().getOfflinePlayer(uuid);
	}

	/**
	 * The online players, in join order.
	 */
	public static Collection<? extends Player> getOnlinePlayers() {
		return StubServer.running().getOnlinePlayers();
	}

	public static ConsoleCommandSender getConsoleSender() {
		return StubServer.running().getConsoleSender();
	}

	public static BukkitScheduler getScheduler() {
		return StubServer.running().getScheduler();
	}

	public static PluginManager getPluginManager() {
		return StubServer.running().getPluginManager();
	}

	public static ServicesManager getServicesManager() {
		return StubServer.running().getServicesManager();
	}

	public static CommandMap getCommandMap() {
		return StubServer.running().getCommandMap();
	}

	/**
	 * A new empty inventory of that size (a positive multiple of 9, at most 54) and title.
	 */
	public static Inventory createInventory(final InventoryHolder holder, final int size, final String title) {
		return new StubInventory(holder, size, title);
	}
}
