package com.pellemex.customeconomy.lib.fo.remain;

/**
 * Stand-in for the framework's CompColor: the colours this plug-in names, each with the dye that
 * colours wool and glass.
 */
public enum CompColor {
	DARK_RED("RED"),
	DARK_GREEN("GREEN"),
	RED("RED"),
	GREEN("LIME");

	private final String dye;

	CompColor(final String dye) {
		this.dye = dye;
	}

	/**
	 * The dye name that prefixes coloured materials, as in GREEN_WOOL.
	 */
	public String getDye() {
		return this.dye;
	}
}
