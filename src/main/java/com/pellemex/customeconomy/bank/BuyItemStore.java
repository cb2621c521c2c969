/*
 * Keeps the list of materials players may buy in the "Buying.Items_Allowed_To_Be_Bought" section
 * of data.db, while each material's price lives in its own BuyPriceData. The shared INSTANCE is
 * built when the class loads, and onLoadFinish fills the materials list. Every other method reads
 * and edits that same list in place. The add and remove methods write the whole "Materials" list
 * back after changing it, while price changes go through BuyPriceData.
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

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("ALL")
public class BuyItemStore extends YamlSectionConfig {

    private List<CompMaterial> materials;

    static BuyItemStore INSTANCE = new BuyItemStore();

    protected BuyItemStore() {
        super("Buying.Items_Allowed_To_Be_Bought");
        loadConfiguration(NO_DEFAULT, "data.db");
    }

    /**
     * Makes one display item per listed material, skipping null and AIR entries, then sorts by the
     * item type's name rather than list order; e.g. a list [STONE, AIR, APPLE] gives items [APPLE,
     * STONE].
     */
    public List<ItemStack> getItemStacks() {
        List<ItemStack> stacks = new ArrayList<>();
        for (CompMaterial material : materials) {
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
            Messenger.success(player, Messages.Economy.BuyList.MaterialDisplay.materialRemovedMessage(material));
            save("Materials", materials);
        }
    }

    /**
     * AIR and unlisted materials return without a message. For a listed material, remove then add
     * moves it to the end of the in-memory list; the new price itself is stored by
     * BuyPriceData.setPrice.
     */
    public void setPrice(Player player, CompMaterial material, double price) {
        if (material == CompMaterial.AIR) {
            return;
        }
        if (materials.contains(material)) {
            materials.remove(material);

            BuyPriceData data = BuyPriceData.getInstance(material);
            materials.add(material);

            // The old price is read here, before data.setPrice on the next line replaces it, so
            // the message shows the old value, then the new one.
            Messenger.success(player, Messages.Economy.BuyList.MaterialPriceChange.materialPriceChangeMessage(material, data.getPrice(), price));
            data.setPrice(price);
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
            BuyPriceData data = BuyPriceData
                    .getInstance(material);
            data.setPrice(price);
            save("Materials", materials);
            Messenger.success(player, Messages.Economy.BuyList.MaterialPrice.materialAddedMessage(material, price));
        } else {
            Messenger.error(player, Messages.Economy.BuyList.MaterialPrice.MaterialItem.materialAlreadyListedMessage(material));
        }
    }

    public boolean containsMaterial(CompMaterial material) {
        return materials.contains(material);
    }

    @Override
    protected void onLoadFinish() {
        // The loaded list is the one the other methods edit and pass to save, so they all share
        // it.
        materials = getList("Materials", CompMaterial.class);
    }

    @Override
    public SerializedMap serialize() {
        return SerializedMap.ofArray("Materials", materials);
    }

    /**
     * Returns the live list, so a caller's changes alter this store's in-memory state directly.
     */
    public List<CompMaterial> getMaterials() {
        return materials;
    }

    public static BuyItemStore getInstance() {
        return INSTANCE;
    }

}
