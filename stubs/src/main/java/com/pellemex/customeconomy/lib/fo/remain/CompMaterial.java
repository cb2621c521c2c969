package com.pellemex.customeconomy.lib.fo.remain;

import org.bukkit.Material;

/**
 * Stand-in for the framework's CompMaterial: the stand-in server's materials, name for name, with
 * the lookups this plug-in calls.
 */
public enum CompMaterial {
	AIR, STONE, COBBLESTONE, DIRT, GRASS_BLOCK, SAND, GRAVEL, GLASS, OBSIDIAN, OAK_LOG, OAK_PLANKS, COAL,
	CHARCOAL, DIAMOND, EMERALD, IRON_INGOT, GOLD_INGOT, COPPER_INGOT, NETHERITE_INGOT, REDSTONE, LAPIS_LAZULI,
	QUARTZ, GOLD_NUGGET, IRON_NUGGET, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, EMERALD_ORE, WHEAT, CARROT,
	POTATO, APPLE, BREAD, SUGAR_CANE, PUMPKIN, MELON_SLICE, COOKED_BEEF, STICK, STRING, LEATHER, FEATHER, BONE,
	GUNPOWDER, ENDER_PEARL, BLAZE_ROD, SLIME_BALL, PAPER, BOOK, WRITABLE_BOOK, SUNFLOWER, MINECART, LAVA_BUCKET,
	BARRIER, BEACON, NETHER_STAR, SKELETON_SKULL, PLAYER_HEAD, DIAMOND_SWORD, DIAMOND_PICKAXE, OAK_DOOR, ARROW,
	WHITE_WOOL, ORANGE_WOOL, MAGENTA_WOOL, LIGHT_BLUE_WOOL, YELLOW_WOOL, LIME_WOOL, PINK_WOOL, GRAY_WOOL,
	LIGHT_GRAY_WOOL, CYAN_WOOL, PURPLE_WOOL, BLUE_WOOL, BROWN_WOOL, GREEN_WOOL, RED_WOOL, BLACK_WOOL,
	WHITE_STAINED_GLASS_PANE, ORANGE_STAINED_GLASS_PANE, MAGENTA_STAINED_GLASS_PANE,
	LIGHT_BLUE_STAINED_GLASS_PANE, YELLOW_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE, PINK_STAINED_GLASS_PANE,
	GRAY_STAINED_GLASS_PANE, LIGHT_GRAY_STAINED_GLASS_PANE, CYAN_STAINED_GLASS_PANE, PURPLE_STAINED_GLASS_PANE,
	BLUE_STAINED_GLASS_PANE, BROWN_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE,
	BLACK_STAINED_GLASS_PANE;

	/**
	 * The server's material of the same name, or null when the server has none.
	 */
	public Material getMaterial() {
		return Material.getMaterial(name());
	}

	public static CompMaterial fromMaterial(final Material material) {
		return material == null ? null : fromString(material.name());
	}

	/**
	 * Case and spaces are ignored: "gold ingot" gives GOLD_INGOT. Null when no material has that
	 * name.
	 */
	public static CompMaterial fromString(final String name) {
		final String key = name.trim().toUpperCase().replace(' ', '_');

		for (final CompMaterial material : values())
			if (material.name().equals(key))
				return material;

		return null;
	}

	/**
	 * The stand-in server has no legacy data values, so the name alone decides.
	 */
	public static CompMaterial fromLegacy(final String name, final int data) {
		return fromString(name);
	}
}
