/*
 * Holds plugin-wide economy options in the "Economy_Settings" section of data.db: the starting
 * balance, the starting tokens, the top-menu flag and the Vault flag. getInstance caches one
 * object under a fixed key. When the cache entry expires, the next call builds and loads a new
 * object from the file. Each setter updates its field and saves that key at once, so the values
 * outlive the cached object.
 */
package com.pellemex.customeconomy.bank;

import net.jodah.expiringmap.ExpiringMap;
import com.pellemex.customeconomy.lib.fo.settings.YamlSectionConfig;

import java.util.concurrent.TimeUnit;

import lombok.Getter;

@SuppressWarnings("unused")
public class EconomySettings extends YamlSectionConfig {


    @Getter
    private double startingBalance;

    @Getter
    private double startingTokens;

    @Getter
    private boolean topFormatMenu;

    @Getter
    private boolean useVault;

    /**
     * getInstance always passes 0 here.
     */
    protected EconomySettings(double startingBalance) {
        super("Economy_Settings");
        this.startingBalance = startingBalance;
        loadConfiguration(NO_DEFAULT, "data.db");
    }

    public void setStartingBalance(double startingBalance) {
        this.startingBalance = startingBalance;
        save("Player_Starting_Balance", startingBalance);
    }

    public void setStartingTokens(double startingTokens) {
        this.startingTokens = startingTokens;
        save("Player_Starting_Tokens", startingTokens);
    }

    public void setTopFormatMenu(boolean topFormatMenu) {
        this.topFormatMenu = topFormatMenu;
        save("Top_Format_Menu", topFormatMenu);
    }

    public void setUseVault(boolean useVault) {
        this.useVault = useVault;
        save("Use_Vault", useVault);
    }

    /**
     * A missing key is written back with its default, 0 for amounts and false for flags, so a
     * fresh section gains all four entries.
     */
    @Override
    protected void onLoadFinish() {
        startingBalance = getOrSetDefault("Player_Starting_Balance", 0D);
        startingTokens = getOrSetDefault("Player_Starting_Tokens", 0D);
        topFormatMenu = getOrSetDefault("Top_Format_Menu", false);
        useVault = getOrSetDefault("Use_Vault", false);
    }

    private final static ExpiringMap<String, EconomySettings> instances =
            ExpiringMap.builder()
                    .expiration(30, TimeUnit.MINUTES)
                    .build();

    /**
     * ExpiringMap entries expire 30 minutes after they are put by default. Callers that still hold
     * an older instance keep that object.
     */
    public static EconomySettings getInstance() {
        EconomySettings instance = instances.get("Economy_Settings");
        if (instance == null) {
            instance = new EconomySettings(0D);
            instances.put("Economy_Settings", instance);
        }
        return instance;
    }
}
