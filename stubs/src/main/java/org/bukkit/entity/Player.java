package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.conversations.Conversable;

/**
 * Stand-in for the Bukkit API's Player: only the members this plug-in and its framework call.
 */
public interface Player extends HumanEntity, CommandSender, OfflinePlayer, Conversable {

	/**
	 * Sends the inventory to the client (nothing to do in the stand-in, which has no client).
	 */
	void updateInventory();
}
