/*
 * Keeps the list of materials players may sell in the "Selling.Items_Allowed_To_Be_Sold" section
 * of data.db, while each material's price lives in its own SellPriceData. The shared INSTANCE is
 * built when the class loads, and onLoadFinish fills the materials list. Every other method edits
 * that same list in place. The add and remove methods save the whole "Materials" list after
 * changing it, while price changes go through SellPriceData.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.Messenger;
import com.pellemex.customeconomy.lib.fo.collection.SerializedMap;
import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;
import com.pellemex.customeconomy.lib.fo.settings.YamlSectionConfig;
import com.pellemex.customeconomy.bank.messages.Messages;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("ALL")
public class SellItemStore extends YamlSectionConfig {

    @Getter
    private List<CompMaterial> materials;

    static SellItemStore INSTANCE = new SellItemStore();

    protected SellItemStore() {
        super("Selling.Items_Allowed_To_Be_Sold");
        loadConfiguration(NO_DEFAULT, "data.db");
    }

    /**
     * Makes one display item per listed material, skipping null and AIR entries, then sorts by
     * type name; e.g. [STONE, AIR, APPLE] gives items [APPLE, STONE].
     */
    public List<ItemStack> getItemStacks() {
        List<ItemStack> stacks = new ArrayList<>();
        for (CompMaterial material : getMaterials()) {
            if (material == null || material == CompMaterial.AIR) {
                continue;
            }

            stacks.add(ItemCreator.of(material).build().make());
        }
        return stacks.stream()
                .sorted(Comparator.comparing(item -> item.getType().name()))
                .collect(Collectors.toList());
    }

    /**
     * A material that is not listed is ignored: no message is sent and nothing is saved.
     */
    public void removeMaterial(Player player, CompMaterial material) {
        if (materials.contains(material)) {
            materials.remove(material);
            Messenger.success(player, Messages.Economy.SellList.ItemDisplay.itemRemovedMessage(material));
            save("Materials", materials);
        }
    }

    public void addMaterial(CompMaterial material) {
        if (!materials.contains(material)) {
            materials.add(material);
            save("Materials", materials);
        }
    }

    /**
     * Only a newly listed material gets a price; for one already listed, the stored price stays as
     * it is and the player gets an error.
     */
    public void addMaterialWithPrice(Player player, CompMaterial material, double price) {
        if (!materials.contains(material)) {
            materials.add(material);
            SellPriceData data = SellPriceData.getInstance(material);
            data.setPrice(price);
            save("Materials", materials);
            Messenger.success(player, Messages.Economy.SellList.Price.itemAddedMessage(material, price));
        } else {
            Messenger.error(player, Messages.Economy.SellList.Price.PriceItem.itemAlreadyListedMessage(material));
        }
    }

    /**
     * This changes the sell price of a listed material. AIR gets a no-item error, and unlisted
     * materials return without a message. For a listed one, remove then add moves it to the end of
     * the in-memory list.
     */
    public void sellMaterial(Player player, CompMaterial material, double price) {
        if (material == CompMaterial.AIR) {
            Messenger.error(player, Messages.General.GeneralDetails.getNoItem());
            return;
        }
        if (materials.contains(material)) {
            materials.remove(material);
            SellPriceData data = SellPriceData.getInstance(material);
            // The old price is read before data.setPrice stores the new one, so the message shows
            // both values in that order.
            Messenger.success(player, Messages.Economy.SellList.PriceChange.priceChangeMessage(material, data.getPrice(), price));
            data.setPrice(price);
            materials.add(material);
        }

    }

    public boolean containsMaterial(CompMaterial material) {
        return materials.contains(material);
    }

    @Override
    protected void onLoadFinish() {
        // The loaded list is the one the other methods edit and pass to save, so they all share
        // it.
        this.materials = getList("Materials", CompMaterial.class);
    }

    @Override
    public SerializedMap serialize() {
        return SerializedMap.ofArray("Materials", materials);
    }

    public static SellItemStore getInstance() {
        return INSTANCE;
    }

}
