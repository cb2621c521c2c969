/*
 * Holds one material's sell price in the "Selling.List.<MATERIAL>" section of data.db, with the
 * material name upper-cased. Loaded instances are cached in a static ExpiringMap for 30 minutes,
 * so repeated lookups reuse the same object. setPrice updates the field and writes "Price" at
 * once.
 */
package com.pellemex.customeconomy.bank;

import net.jodah.expiringmap.ExpiringMap;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;
import com.pellemex.customeconomy.lib.fo.settings.YamlSectionConfig;

import java.util.concurrent.TimeUnit;

import lombok.Getter;

public class SellPriceData extends YamlSectionConfig {

    @Getter
    private final CompMaterial material;

    @Getter
    private double price;

    protected SellPriceData(CompMaterial material) {
        super("Selling.List." + material.name().toUpperCase());
        this.material = material;
        loadConfiguration(NO_DEFAULT, "data.db");
    }

    public void setPrice(double price) {
        this.price = price;
        save("Price", price);
    }

    @Override
    protected void onLoadFinish() {
        // An absent "Price" is read as 0.
        this.price = getDouble("Price", 0D);
    }

    private final static ExpiringMap<String, SellPriceData> instances =
            ExpiringMap.builder()
                    .expiration(30, TimeUnit.MINUTES)
                    .build();

    public static SellPriceData getInstance(CompMaterial material) {
        SellPriceData instance = instances.get("Selling.List." + material.name());
        if (instance == null) {
            instance = new SellPriceData(material);
            instances.put("Selling.List." + material.name(), instance);
        }
        return instance;
    }

    /**
     * Uses CompMaterial.valueOf, so the string must match a constant name exactly; BuyPriceData's
     * string lookup uses fromString instead.
     */
    public static SellPriceData getInstance(String material) {
        return getInstance(CompMaterial.valueOf(material));
    }
}
