/*
 * Settings class that only supplies the shared header lines and config version 1 to its
 * SimpleSettings base.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.settings.SimpleSettings;

public class EconomySettings2 extends SimpleSettings {

    @Override
    protected String[] getHeader() {
        return LocalizationHeaders.HeaderLines.lines;
    }

    @Override
    protected int getConfigVersion() {
        return 1;
    }
}
