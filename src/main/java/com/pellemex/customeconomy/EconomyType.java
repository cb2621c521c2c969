package com.pellemex.customeconomy;

import com.pellemex.customeconomy.bank.EconomySettings;

/**
 * Where balances live: in the plug-in's own accounts, or in the economy Vault provides.
 */
public enum EconomyType {

	CUSTOMECONOMY,

	VAULT;

	/**
	 * Follows the Use_Vault setting.
	 */
	public static EconomyType getCurrent() {
		return EconomySettings.getInstance().isUseVault() ? VAULT : CUSTOMECONOMY;
	}
}
