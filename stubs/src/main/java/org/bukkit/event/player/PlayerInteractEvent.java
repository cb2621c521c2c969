/*
 * Cancellation is a plain flag here; Bukkit ties it to denying the clicked block's use.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API's PlayerInteractEvent: a player clicks with an item.
 */
public class PlayerInteractEvent extends Event implements Cancellable {

	private final Player player;
	private final Action action;
	private final ItemStack item;
	private boolean cancelled;

	public PlayerInteractEvent(final Player player, final Action action, final ItemStack item) {
		this.player = player;
		this.action = action;
		this.item = item;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	public ItemStack getItem() {
		return item;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(final boolean cancelled) {
		this.cancelled = cancelled;
	}
}
