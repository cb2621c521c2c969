/*
 * Shows a paged list of items with their sell price in the lore, looked up by each item's
 * material. Clicks on entries go to handleItemClick, which performs no action.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.menu.MenuPagged;
import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class SellListMenu extends MenuPagged<ItemStack> {

    

    public SellListMenu(Iterable<ItemStack> pages) {
        super(pages);
        setTitle("Sell List");
        
    }

    /**
     * Copies the item and adds one lore line with its per-unit sell price, hiding item tags.
     */
    protected ItemStack buildItem(ItemStack item) {
        final double price = SellPriceData.getInstance(CompMaterial.fromMaterial(item.getType())).getPrice();
        return ItemCreator.of(item)
        .lore("Sell Price: $"+EconomyFormat.formatMoney(price))
        .hideTags(true).build().make();
    }

    protected void handleItemClick(Player player, ItemStack itemStack, ClickType type) {
        
    }

    @Override
    protected void onPageClick(Player player, ItemStack item, ClickType click) {
        handleItemClick(player, item, click);
    }

    @Override
    protected ItemStack convertToItemStack(ItemStack item) {
        return buildItem(item);
    }
}
