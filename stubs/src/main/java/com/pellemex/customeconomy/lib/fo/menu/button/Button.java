package com.pellemex.customeconomy.lib.fo.menu.button;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import com.pellemex.customeconomy.lib.fo.menu.Menu;
import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;

/**
 * Stand-in for the framework's Button: an item in a menu and what a click on it does.
 */
public abstract class Button {

	public abstract void onClickedInMenu(Player player, Menu menu, ClickType click);

	public abstract ItemStack getItem();

	/**
	 * A button that only shows its item.
	 */
	public static Button makeDummy(final ItemStack item) {
		return new Button() {

			@Override
			public void onClickedInMenu(final Player player, final Menu menu, final ClickType click) {
			}

			@Override
			public ItemStack getItem() {
				return item;
			}
		};
	}

	public static Button makeDummy(final ItemCreator creator) {
		return makeDummy(creator.make());
	}

	public static Button makeDummy(final ItemCreator.ItemCreatorBuilder builder) {
		return makeDummy(builder.build().make());
	}
}
