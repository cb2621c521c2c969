package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.PlayerUtil;
import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;
import com.pellemex.customeconomy.lib.fo.remain.CompColor;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;
import com.pellemex.customeconomy.bank.menu.EconomyAdminMenu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Our helper collection of utility methods for counting and
 * removing inventory items and for creating various items to
 * display in our Menu i.e. Dynamically adjusted money
 * add/subtract buttons.
 */
public final class InventoryItems {

	/**
	 * Counts All Items Of One Material Type From Inventory.
	 *
	 * @param player
	 * @param mat
	 * @return
	 */
	public static int countItems(Player player, Material mat) {

		PlayerInventory inv = player.getInventory();
		int amount = 0;

		for (final ItemStack stack : inv) {
			if (stack != null && stack.getType() != Material.AIR) {
				if (stack.getType().toString().equals(mat.toString())) {
					if (!stack.hasItemMeta()) {
						amount = amount + stack.getAmount();
					}
				}
			}
		}
		return amount;
	}

	/**
	 * Counts All Items Of One Material Type From Inventory.
	 *
	 * Uses CompMaterial.
	 *
	 * @param player
	 * @param mat
	 * @return
	 */
	public static int countCompItems(Player player, CompMaterial mat) {

		PlayerInventory inv = player.getInventory();
		int amount = 0;

		for (final ItemStack stack : inv) {
			if (stack != null && CompMaterial.fromMaterial(stack.getType()) != CompMaterial.AIR) {
				if (CompMaterial.fromMaterial(stack.getType()).name().equals(mat.name())) {
					if (!stack.hasItemMeta()) {
						amount = amount + stack.getAmount();
					}
				}
			}
		}
		return amount;
	}

	/**
	 * Removes All Items Of One Material Type From Player's Inventory.
	 *
	 * @param player
	 * @param mat
	 */
	public static void removeMaterialItems(Player player, Material mat) {

		// Get Player's Inventory
		PlayerInventory inv = player.getInventory();

		for(final ItemStack stack : inv) {
			if (stack != null && stack.getType() != Material.AIR) {
				if (stack.getType().toString().equals(mat.toString())) {
					if (!stack.hasItemMeta()) {
						player.getInventory().remove(stack);
					}
				}
			}
		}

	}

	/**
	 * Method To Take Player's In-Game Items.
	 *
	 * @param player - Player Of Individual.
	 * @param type - ItemStacks To Take.
	 * @param amount - Amount Of Items To Take.
	 */
	public static void takeItems(Player player, Material type, int amount) {
		removeCompItems(player, CompMaterial.fromMaterial(type), amount);
	}

	/**
	 * Method To Take Player's In-Game Items.
	 *
	 * @param player
	 * @param type
	 * @param amount
	 */
	public static void takeCompItems(Player player, CompMaterial type, int amount) {
		removeCompItems(player, type, amount);
	}

	/**
	 * Creates the deposit icon
	 */
	public static ItemStack createDepositIcon(int amount, EconomyAdminMenu.PlayerTarget target) {

		final String money = EconomyFormat.formatAmount(amount);

		final Collection<String> lores = new ArrayList<>();
		final String currency = target == EconomyAdminMenu.PlayerTarget.BALANCE ? "$" + money : money + " Tokens";

		lores.add("Click This To Add " + currency);
		lores.add("To The Total Being Added");
		lores.add("To Player's " + (target == EconomyAdminMenu.PlayerTarget.BALANCE ? "Balance" : "Tokens"));

		return ItemCreator.ofWool(CompColor.DARK_GREEN)
				.name("&a&l+" + currency)
				.lores(lores)
				.build().make();
	}

	/**
	 * Creates the withdraw icon
	 */
	public static ItemStack createWithdrawIcon(int amount, EconomyAdminMenu.PlayerTarget target) {
		final String money = EconomyFormat.formatAmount(amount);

		final Collection<String> lores = new ArrayList<String>();

		final String currency = target == EconomyAdminMenu.PlayerTarget.BALANCE ? "$" + money : money + " Tokens";

		lores.add("Click This To Subtract " + currency);
		lores.add("From The Total Being Added");
		lores.add("To Player's " + (target == EconomyAdminMenu.PlayerTarget.BALANCE ? "Balance" : "Tokens"));

		return ItemCreator.ofWool(CompColor.RED)
				.name("&4&l-" + currency)
				.lores(lores)
				.build().make();
	}

	public static ItemCreator.ItemCreatorBuilder createWoolButton(final CompColor color, final String name, final String... lores) {

		final Collection<String> loreList = new ArrayList<String>();
		Collections.addAll(loreList, lores);

		return ItemCreator.ofWool(color)
				.name(name)
				.lores(loreList);

	}

	public static ItemCreator.ItemCreatorBuilder createGlassButton(final CompColor color, final String name, final String... lores) {
		final Collection<String> loreList = new ArrayList<String>();
		Collections.addAll(loreList, lores);

		return ItemCreator.of(CompMaterial.RED_STAINED_GLASS_PANE)
				.color(color)
				.name(name)
				.lores(loreList);

	}

	public static ItemStack createDealIcon(String dealDetails) {

		final String[] args = dealDetails.split("-");

		final String itemOne = args[0];
		final String itemOneAmount = args[1];
		final String itemTwo = args[2];
		final String itemTwoAmount = args[3];

		return ItemCreator.of(CompMaterial.MINECART, itemOne + " (x" + itemOneAmount + ")" + " --> " + itemTwo + " (x" + itemTwoAmount + ")", "", "Click To Remove", "This Exchange Deal")
				.build()
				.make();
	}

	public static ItemCreator.ItemCreatorBuilder createDealBuilder(String dealDetails) {

		final String[] args = dealDetails.split("-");

		final String itemOne = args[0];
		final String itemOneAmount = args[1];
		final String itemTwo = args[2];
		final String itemTwoAmount = args[3];

		return ItemCreator.of(CompMaterial.MINECART, itemOne + " (x" + itemOneAmount + ")" + " --> " + itemTwo + " (x" + itemTwoAmount + ")", "", "Click To Remove", "This Exchange Deal");
	}

	public static ItemStack createCompleteDealIcon(String dealDetails) {

		final String[] args = dealDetails.split("-");

		final String itemOne = args[0];
		final String itemOneAmount = args[1];
		final String itemTwo = args[2];
		final String itemTwoAmount = args[3];

		return ItemCreator.of(CompMaterial.MINECART, itemOne + " (x" + itemOneAmount + ")" + " --> " + itemTwo + " (x" + itemTwoAmount + ")", "", "Click To Complete", "This Exchange Deal")
				.build()
				.make();
	}

	public static ItemCreator createConfirmDealCreator(String dealDetails) {

		final String[] args = dealDetails.split("-");

		final String itemOne = args[0];
		final String itemOneAmount = args[1];
		final String itemTwo = args[2];
		final String itemTwoAmount = args[3];

		return ItemCreator.of(CompMaterial.MINECART, itemOne + " (x" + itemOneAmount + ")" + " --> " + itemTwo + " (x" + itemTwoAmount + ")", "", "Click The &aGreen &7To Confirm", "Click The &cRed &7To Cancel")
				.build();
	}

	public static ItemStack createSkullButton(final String skullHash, final String name, final String... lores) {

		final Collection<String> loreList = new ArrayList<String>();
		Collections.addAll(loreList, lores);

		return ItemCreator.ofSkullHash(skullHash)
				.name(name)
				.lores(loreList)
				.build()
				.make();
	}

	/**
	 * Creates one of two ItemStacks with the title and given lores preset
	 * depending on the numeric amount given.
	 *
	 * @param amount The amount in question
	 * @param name The name of the title
	 * @param lores The lore description
	 * @return The item
	 */
	public static ItemStack createAmountIcon(final int amount, final String name, final String... lores) {
		final ItemStack item = createWoolButton(amount >= 1 ? CompColor.DARK_GREEN : CompColor.RED, name, lores).build().make();

		item.setAmount(Math.max(1, Math.abs(amount)));

		return item;
	}

	/**
	 * Removes an amount of items of one material from the player's inventory,
	 * only if the player has at least that many.
	 *
	 * Uses CompMaterial.
	 *
	 * @param player
	 * @param type
	 * @param amount
	 */
	public static void removeCompItems(Player player, CompMaterial type, int amount) {
		if (!PlayerUtil.containsAtLeast(player, amount, type)) {
			return;
		}

		for (int i = 0; i < amount; i++) {
			removeOneCompItem(player, type);
		}
	}

	public static void removeOneCompItem(Player player, CompMaterial type) {

		for (final ItemStack stack : player.getInventory().getContents()) {
			if (stack != null && CompMaterial.fromLegacy(stack.getType().toString(), stack.getData().getData()) == type) {
				if (!stack.hasItemMeta()) {
					PlayerUtil.takeOnePiece(player, stack);
					break;
				}
			}
		}

	}

	private InventoryItems() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

}
