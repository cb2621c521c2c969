/*
 * Describes one item trade: give fromQuantity of fromMaterial and receive toQuantity of
 * toMaterial. It is stored under "Exchange_Deals.Deals.<key>" in data.db, with the key built by
 * EconomyFormat.createTradeKey from all four values. getInstance caches deals for 30 minutes. When
 * it builds a deal whose stored From quantity is 0, it also raises the ExchangeDealRegistry
 * counter. Each setter writes its field to its own key at once.
 */
package com.pellemex.customeconomy.bank;

import net.jodah.expiringmap.ExpiringMap;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;
import com.pellemex.customeconomy.lib.fo.settings.YamlSectionConfig;

import java.util.concurrent.TimeUnit;

import lombok.Getter;
import org.bukkit.Material;

public class ExchangeDeal extends YamlSectionConfig {

    @Getter private Material fromMaterial;

    @Getter private int fromQuantity;

    @Getter private Material toMaterial;

    @Getter private int toQuantity;

    /**
     * The arguments only choose the section path; the fields are assigned in onLoadFinish and by
     * the setters.
     */
    protected ExchangeDeal(Material fromMaterial, int fromQuantity, Material toMaterial, int toQuantity) {
        super("Exchange_Deals.Deals." + EconomyFormat.createTradeKey(fromMaterial, fromQuantity, toMaterial, toQuantity));
        loadConfiguration(NO_DEFAULT, "data.db");
    }

    @Override
    protected void onLoadFinish() {
        // Missing entries fall back to AIR and 0. getInstance checks for that 0 From quantity to
        // spot a deal that was not stored before.
        fromMaterial = get("From.Material", Material.class, CompMaterial.AIR.getMaterial());
        fromQuantity = getInteger("From.Quantity", 0);
        toMaterial = get("To.Material", Material.class, CompMaterial.AIR.getMaterial());
        toQuantity = getInteger("To.Quantity", 0);
    }

    public void setFromMaterial(Material material) {
        this.fromMaterial = material;
        save("From.Material", material);
    }

    public void setFromQuantity(int quantity) {
        this.fromQuantity = quantity;
        save("From.Quantity", quantity);
    }

    public void setToMaterial(Material material) {
        this.toMaterial = material;
        save("To.Material", material);
    }

    public void setToQuantity(int quantity) {
        this.toQuantity = quantity;
        save("To.Quantity", quantity);
    }
    
    private final static ExpiringMap<String, ExchangeDeal> instances =
            ExpiringMap.builder()
                    .expiration(30, TimeUnit.MINUTES)
                    .build();

    /**
     * Example: on a cache miss, getInstance(STONE, 64, DIAMOND, 1) builds the deal. If no
     * From.Quantity is stored, it reads 0 and the registry counter goes up by one. A second call
     * within 30 minutes hits the cache and leaves the counter unchanged.
     */
    public static ExchangeDeal getInstance(Material fromMaterial, int fromQuantity,
                                           Material toMaterial, int toQuantity) {
        ExchangeDeal instance = instances.get("Exchange_Deals.Deals." + EconomyFormat.createTradeKey(fromMaterial, fromQuantity, toMaterial, toQuantity));
        if (instance == null) {
            instance = new ExchangeDeal(fromMaterial, fromQuantity, toMaterial, toQuantity);
            instances.put("Exchange_Deals.Deals." + EconomyFormat.createTradeKey(fromMaterial, fromQuantity, toMaterial, toQuantity), instance);
            // A deal not stored yet (no From quantity) is a new one and bumps the stored deal counter
            if (instance.getFromQuantity() == 0)
                ExchangeDealRegistry.getInstance().increment();
        }
        return instance;
    }

    /**
     * Material names go through CompMaterial.fromString. Integer.parseInt throws
     * NumberFormatException when a quantity is not numeric.
     */
    public static ExchangeDeal getInstance(String fromMaterial, String fromQuantity, String toMaterial, String toQuantity) {
        return getInstance(CompMaterial.fromString(fromMaterial).getMaterial(), Integer.parseInt(fromQuantity),
                CompMaterial.fromString(toMaterial).getMaterial(), Integer.parseInt(toQuantity));
    }
}
