/*
 * Unlike Bukkit's event, this one carries no placed block, only player and item.
 */
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API's BlockPlaceEvent: a player places the held item as a block.
 */
public class BlockPlaceEvent extends Event implements Cancellable {

	private final Player player;
	private final ItemStack itemInHand;
	private boolean cancelled;

	public BlockPlaceEvent(final Player player, final ItemStack itemInHand) {
		this.player = player;
		this.itemInHand = itemInHand;
	}

	public Player getPlayer() {
		return player;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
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
