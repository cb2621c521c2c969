package com.pellemex.customeconomy.lib.fo.menu.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import com.pellemex.customeconomy.lib.fo.Common;
import com.pellemex.customeconomy.lib.fo.remain.CompColor;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;

/**
 * Stand-in for the framework's ItemCreator: of(...) starts a builder, build() makes the creator,
 * make() the item. An item given no name, lore, flag or glow stays without meta.
 */
public final class ItemCreator {

	private final ItemStack item;

	private ItemCreator(final ItemStack item) {
		this.item = item;
	}

	public ItemStack make() {
		return this.item.clone();
	}

	public static ItemCreatorBuilder of(final CompMaterial material) {
		return new ItemCreatorBuilder(new ItemStack(material.getMaterial()));
	}

	public static ItemCreatorBuilder of(final CompMaterial material, final String name, final String... lore) {
		return of(material).name(name).lore(lore);
	}

	public static ItemCreatorBuilder of(final ItemStack item) {
		return new ItemCreatorBuilder(item.clone());
	}

	public static ItemCreatorBuilder ofWool(final CompColor color) {
		return of(CompMaterial.valueOf(color.getDye() + "_WOOL"));
	}

	/**
	 * A player head; the stand-in server draws no textures, so the hash (null for none) is not
	 * shown.
	 */
	public static ItemCreatorBuilder ofSkullHash(final String hash) {
		return of(CompMaterial.PLAYER_HEAD);
	}

	public static final class ItemCreatorBuilder {

		private final ItemStack item;
		private final List<String> lore = new ArrayList<>();
		private String name;
		private boolean hideTags;
		private boolean glow;

		private ItemCreatorBuilder(final ItemStack item) {
			this.item = item;
		}

		public ItemCreatorBuilder name(final String name) {
			this.name = name;
			return this;
		}

		/**
		 * Adds lore lines after those already there.
		 */
		public ItemCreatorBuilder lore(final String... lore) {
			return lores(Arrays.asList(lore));
		}

		public ItemCreatorBuilder lores(final Collection<String> lore) {
			this.lore.addAll(lore);
			return this;
		}

		public ItemCreatorBuilder amount(final int amount) {
			this.item.setAmount(amount);
			return this;
		}

		public ItemCreatorBuilder hideTags(final boolean hideTags) {
			this.hideTags = hideTags;
			return this;
		}

		public ItemCreatorBuilder glow(final boolean glow) {
			this.glow = glow;
			return this;
		}

		/**
		 * Recolours wool or stained glass.
		 */
		public ItemCreatorBuilder color(final CompColor color) {
			final String type = this.item.getType().name();

			for (final String suffix : new String[] { "_WOOL", "_STAINED_GLASS_PANE" })
				if (type.endsWith(suffix))
					this.item.setType(Material.valueOf(color.getDye() + suffix));

			return this;
		}

		public ItemCreator build() {
			final ItemStack made = this.item.clone();
			final ItemMeta meta = made.getItemMeta();

			if (meta == null)
				return new ItemCreator(made);

			if (this.name != null)
				meta.setDisplayName(Common.colorize(this.name));

			if (!this.lore.isEmpty()) {
				final List<String> lines = meta.hasLore() ? meta.getLore() : new ArrayList<>();

				for (final String line : this.lore)
					lines.add(Common.colorize(line));

				meta.setLore(lines);
			}

			if (this.hideTags)
				meta.addItemFlags(ItemFlag.values());

			if (this.glow) {
				meta.addEnchant(Enchantment.UNBREAKING, 1, true);
				meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			}

			made.setItemMeta(meta);
			return new ItemCreator(made);
		}
	}
}
