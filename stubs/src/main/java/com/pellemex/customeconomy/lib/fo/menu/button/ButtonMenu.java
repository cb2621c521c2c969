package com.pellemex.customeconomy.lib.fo.menu.button;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import com.pellemex.customeconomy.lib.fo.menu.Menu;
import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;

/**
 * Stand-in for the framework's ButtonMenu: a click opens the menu's newInstance().
 */
public final class ButtonMenu extends Button {

	private final Menu menu;
	private final ItemStack item;

	public ButtonMenu(final Menu menu, final ItemStack item) {
		this.menu = menu;
		this.item = item;
	}

	public ButtonMenu(final Menu menu, final ItemCreator.ItemCreatorBuilder builder) {
		this(menu, builder.build().make());
	}

	@Override
	public void onClickedInMenu(final Player player, final Menu clickedMenu, final ClickType click) {
		this.menu.newInstance().displayTo(player);
	}

	@Override
	public ItemStack getItem() {
		return this.item;
	}
}
