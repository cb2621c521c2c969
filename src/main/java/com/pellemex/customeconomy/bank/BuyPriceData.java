/*
 * Holds the buy price of one material in its own "Buying.List.<material>" section of data.db.
 * Loaded instances are cached in a static ExpiringMap for 30 minutes, so repeated lookups reuse
 * the same object. setPrice updates the field and writes "Price" at once.
 */
package com.pellemex.customeconomy.bank;

import net.jodah.expiringmap.ExpiringMap;
import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;
import com.pellemex.customeconomy.lib.fo.settings.YamlSectionConfig;

import java.util.concurrent.TimeUnit;

import lombok.Getter;

public class BuyPriceData extends YamlSectionConfig {

    @Getter
    private final CompMaterial material;

    @Getter
    private double price;

    protected BuyPriceData(CompMaterial material) {
        super("Buying.List." + material.name());
        this.material = material;
        loadConfiguration(NO_DEFAULT, "data.db");
    }

    public void setPrice(double price) {
        this.price = price;
        save("Price", price);
    }

    @Override
    protected void onLoadFinish() {
        // getOrSetDefault writes 0 when "Price" is absent, so a material without a price reads as
        // 0.
        this.price = getOrSetDefault("Price", 0D);
    }

    private final static ExpiringMap<String, BuyPriceData> instances =
            ExpiringMap.builder()
                    .expiration(30, TimeUnit.MINUTES)
                    .build();

    public static BuyPriceData getInstance(CompMaterial material) {
        BuyPriceData instance = instances.get("Buying.List." + material.name().toUpperCase());
        if (instance == null) {
            instance = new BuyPriceData(material);
            instances.put("Buying.List." + material.getMaterial().name(), instance);
        }
        return instance;
    }

    /**
     * Turns the name into a material with CompMaterial.fromString, then uses the material lookup
     * above.
     */
    public static BuyPriceData getInstance(String materialName) {
        CompMaterial material = CompMaterial.fromString(materialName);
        return getInstance(material);
    }

}
