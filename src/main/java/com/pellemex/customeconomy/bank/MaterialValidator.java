package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.remain.CompMaterial;

/**
 * Tells whether a material can be used as an item on this server.
 */
public final class MaterialValidator {

	/**
	 * Only materials the running server has are valid.
	 */
	public static boolean isValid(final CompMaterial material) {
		return material.getMaterial() != null;
	}

	private MaterialValidator() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
