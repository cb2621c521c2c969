/*
 * Names the two currencies, balance and tokens, and gives each a display label.
 */
package com.pellemex.customeconomy.bank;

public enum CurrencyType {

	BALANCE("Balance"),

	TOKENS("Tokens");

	private final String label;

	CurrencyType(final String label) {
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}

}
