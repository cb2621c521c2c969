/*
 * Turns numbers, enum names and trade parameters into display strings. Money gets two decimals and
 * plain amounts get none, both with thousands grouping. prettifyName lowercases a name, turns
 * underscores into spaces and title-cases each word.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;

import java.text.DecimalFormat;

import org.bukkit.Material;

public final class EconomyFormat {

	public static String toTitleCase(String string) {
		String[] words = string.split(" ");
		StringBuilder sb = new StringBuilder();
		for (String w : words) {
			// Each word must be non-empty: an empty input or two spaces in a row produce an empty
			// word, and substring(0, 1) throws.
			String first = w.substring(0, 1);
			String afterFirst = w.substring(1);
			sb.append(first.toUpperCase()).append(afterFirst).append(" ");
		}
		return sb.toString().trim();
	}

	public static String formatMoney(double amount) {
		// Zero keeps the default "0.00", and so does NaN, which fails both comparisons. Otherwise
		// the grouped pattern gives, for example, 1234.5 -> "1,234.50" and -1234.5 -> "-1,234.50".
		String price = "0.00";
		if (amount > 0) {
			DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
			price = decimalFormat.format(amount);
		} else {
			if (amount < 0) {
				DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
				price = decimalFormat.format(amount);
			}
		}
		return price;
	}

	public static String formatAmount(double amount) {
		String price = "0";
		if (amount > 0) {
			// The pattern has no fraction digits, so DecimalFormat rounds half-even: 1234.5
			// becomes "1,234" and 1235.5 becomes "1,236".
			final DecimalFormat decimalFormat = new DecimalFormat("#,###");
			price = decimalFormat.format(amount);
		} else {
			if (amount < 0) {
				DecimalFormat decimalFormat = new DecimalFormat("#,###");
				price = decimalFormat.format(amount);
			}
		}

		return price;
	}

	public static String prettifyName(String message) {
		return toTitleCase(message.toLowerCase().replace("_", " "));
	}

	public static String formatMaterial(final Material material) {
		return prettifyName(material.name());
	}

	public static String formatCompMaterial(final CompMaterial material) {
		return prettifyName(material.name());
	}

	// Builds a key of the form OFFERED-amount-WANTED-amount
	public static String createTradeKey(final Material 
			 offeredMaterial, final int offeredAmount, final Material wantedMaterial,
			final int wantedAmount) {
		return offeredMaterial.name().toUpperCase() 
				+ "-" + offeredAmount + "-"
				+ wantedMaterial.name().toUpperCase() 
				+ "-" + wantedAmount;
	}

	private EconomyFormat() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}

}
