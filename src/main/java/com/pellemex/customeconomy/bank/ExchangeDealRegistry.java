/*
 * Keeps a stored count of exchange deals under "Exchange_Deals.Counter" in data.db, shared through
 * an instance cached for 30 minutes. increment and decrement change the field and then save the
 * result.
 */
package com.pellemex.customeconomy.bank;

import net.jodah.expiringmap.ExpiringMap;
import com.pellemex.customeconomy.lib.fo.settings.YamlSectionConfig;

import java.util.concurrent.TimeUnit;

import lombok.Getter;

public class ExchangeDealRegistry extends YamlSectionConfig {
    
    @Getter
    private int counter;

    protected ExchangeDealRegistry() {
        super("Exchange_Deals");
        loadConfiguration(NO_DEFAULT, "data.db");
    }

    @Override
    protected void onLoadFinish() {
        this.counter = getInteger("Counter", 0);
    }
    
    /**
     * The pre-increment saves the value after the change; e.g. a counter of 3 becomes 4 and 4 is
     * written.
     */
    public void increment() {
        save("Counter", ++this.counter);
    }

    public void decrement() {
        save("Counter", --this.counter);
    }

    private final static ExpiringMap<String, ExchangeDealRegistry> instances =
            ExpiringMap.builder()
                    .expiration(30, TimeUnit.MINUTES)
                    .build();

    public static ExchangeDealRegistry getInstance() {
        ExchangeDealRegistry instance = instances.get("Exchange_Deals");
        if (instance == null) {
            instance = new ExchangeDealRegistry();
            instances.put("Exchange_Deals", instance);
        }
        return instance;
    }

}
