package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API's OfflinePlayer: only the members this plug-in and its framework call.
 */
public interface OfflinePlayer {

	/**
	 * The name, or null when the player was never seen.
	 */
	String getName();

	UUID getUniqueId();

	boolean isOnline();

	/**
	 * The online player, or null when offline.
	 */
	Player getPlayer();
}
