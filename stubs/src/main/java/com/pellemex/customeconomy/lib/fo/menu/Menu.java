package com.pellemex.customeconomy.lib.fo.menu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import com.pellemex.customeconomy.lib.fo.Common;
import com.pellemex.customeconomy.lib.fo.menu.button.Button;
import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;

/**
 * Stand-in for the framework's Menu: an inventory of getSize() slots (27 unless set) filled from
 * getItemAt. A click runs the Button field whose item is the clicked one. A menu made with a
 * parent has a return button in its bottom-left slot.
 */
public abstract class Menu {

	/**
	 * Registered by SimplePlugin: routes clicks in an open menu and keeps its items in place.
	 */
	public static final Listener LISTENER = new Listener() {

		@EventHandler
		public void onClick(final InventoryClickEvent event) {
			final Player player = (Player) event.getWhoClicked();
			final Menu menu = openMenus.get(player.getUniqueId());

			if (menu == null || event.getView().getTopInventory() != menu.inventory)
				return;

			event.setCancelled(true);

			if (event.getRawSlot() < menu.size)
				menu.onMenuClick(player, event.getRawSlot(), event.getCurrentItem(), event.getClick());
		}
	};

	private static final Map<UUID, Menu> openMenus = new HashMap<>();

	private final Menu parent;
	private final boolean returnMakesNewInstance;

	private String title = "Menu";
	private int size = 27;

	private Player viewer;
	private Inventory inventory;

	protected Menu() {
		this(null);
	}

	protected Menu(final Menu parent) {
		this(parent, false);
	}

	/**
	 * With returnMakesNewInstance the return button opens parent.newInstance(), else the parent.
	 */
	protected Menu(final Menu parent, final boolean returnMakesNewInstance) {
		this.parent = parent;
		this.returnMakesNewInstance = returnMakesNewInstance;
	}

	protected final void setTitle(final String title) {
		this.title = title;
	}

	protected final void setSize(final int size) {
		this.size = size;
	}

	public final int getSize() {
		return this.size;
	}

	protected final int getCenterSlot() {
		return this.size / 2;
	}

	public ItemStack getItemAt(final int slot) {
		return null;
	}

	/**
	 * The menu a return or menu button opens; this one unless a menu builds itself anew.
	 */
	public Menu newInstance() {
		return this;
	}

	public final Player getViewer() {
		return this.viewer;
	}

	/**
	 * The menu the player has open, or null.
	 */
	public static Menu getMenu(final Player player) {
		final Menu menu = openMenus.get(player.getUniqueId());

		return menu != null && player.getOpenInventory() != null && player.getOpenInventory().getTopInventory() == menu.inventory ? menu : null;
	}

	public final void displayTo(final Player player) {
		this.viewer = player;
		this.inventory = Bukkit.createInventory(null, this.size, Common.colorize(this.title));

		for (int slot = 0; slot < this.size; slot++)
			this.inventory.setItem(slot, hasReturnButton() && slot == getReturnSlot() ? makeReturnItem() : getItemAt(slot));

		player.openInventory(this.inventory);
		openMenus.put(player.getUniqueId(), this);
	}

	private boolean hasReturnButton() {
		return this.parent != null;
	}

	private int getReturnSlot() {
		return this.size - 9;
	}

	private static ItemStack makeReturnItem() {
		return ItemCreator.of(CompMaterial.OAK_DOOR, "&4&lReturn", "", "Return back.").build().make();
	}

	protected void onMenuClick(final Player player, final int slot, final ItemStack clicked, final ClickType click) {
		if (hasReturnButton() && slot == getReturnSlot()) {
			(this.returnMakesNewInstance ? this.parent.newInstance() : this.parent).displayTo(player);
			return;
		}

		if (clicked == null)
			return;

		for (final Button button : getButtons())
			if (clicked.equals(button.getItem())) {
				button.onClickedInMenu(player, this, click);
				return;
			}
	}

	/**
	 * The Button fields of this menu's class and its superclasses.
	 */
	private List<Button> getButtons() {
		final List<Button> buttons = new ArrayList<>();

		for (Class<?> type = getClass(); type != null && type != Menu.class; type = type.getSuperclass())
			for (final Field field : type.getDeclaredFields())
				if (Button.class.isAssignableFrom(field.getType()))
					try {
						field.setAccessible(true);

						final Button button = (Button) field.get(this);

						if (button != null)
							buttons.add(button);
					} catch (final IllegalAccessException ex) {
						throw new RuntimeException(ex);
					}

		return buttons;
	}
}
