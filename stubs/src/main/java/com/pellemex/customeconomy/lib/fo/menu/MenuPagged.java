package com.pellemex.customeconomy.lib.fo.menu;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;

/**
 * Stand-in for the framework's MenuPagged: its items fill the slots from 0 in order, all rows but
 * the last; the last row holds the previous and next page buttons.
 */
public abstract class MenuPagged<T> extends Menu {

	private final List<T> items = new ArrayList<>();
	private int page;

	protected MenuPagged(final Iterable<T> pages) {
		this(null, pages);
	}

	protected MenuPagged(final Menu parent, final Iterable<T> pages) {
		this(parent, pages, false);
	}

	protected MenuPagged(final Menu parent, final Iterable<T> pages, final boolean returnMakesNewInstance) {
		super(parent, returnMakesNewInstance);

		for (final T item : pages)
			this.items.add(item);
	}

	protected abstract ItemStack convertToItemStack(T item);

	protected abstract void onPageClick(Player player, T item, ClickType click);

	private int getPageSize() {
		return getSize() - 9;
	}

	private boolean hasPrevious() {
		return this.page > 0;
	}

	private boolean hasNext() {
		return (this.page + 1) * getPageSize() < this.items.size();
	}

	@Override
	public ItemStack getItemAt(final int slot) {
		if (slot < getPageSize()) {
			final int index = this.page * getPageSize() + slot;

			return index < this.items.size() ? convertToItemStack(this.items.get(index)) : null;
		}

		if (slot == getSize() - 6 && hasPrevious())
			return ItemCreator.of(CompMaterial.ARROW, "&8<< &fPage " + this.page).build().make();

		if (slot == getSize() - 4 && hasNext())
			return ItemCreator.of(CompMaterial.ARROW, "&fPage " + (this.page + 2) + " &8>>").build().make();

		return null;
	}

	@Override
	protected void onMenuClick(final Player player, final int slot, final ItemStack clicked, final ClickType click) {
		if (slot < getPageSize()) {
			final int index = this.page * getPageSize() + slot;

			if (index < this.items.size())
				onPageClick(player, this.items.get(index), click);

		} else if (slot == getSize() - 6 && hasPrevious()) {
			this.page--;
			displayTo(player);

		} else if (slot == getSize() - 4 && hasNext()) {
			this.page++;
			displayTo(player);

		} else
			super.onMenuClick(player, slot, clicked, click);
	}
}
