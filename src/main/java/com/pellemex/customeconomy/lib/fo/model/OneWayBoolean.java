package com.pellemex.customeconomy.lib.fo.model;

/**
 * Represents a class which can only be set to true
 * and never back to false again
 */
public final class OneWayBoolean {

	/**
	 * The current boolean state
	 */
	private boolean value = false;

	/**
	 * Set the state to true if true
	 */
	public void setIfTrue(final boolean val) {
		// A false argument is ignored, so once set, the state never returns to false.
		if (val)
			this.value = true;
	}

	/**
	 * Set the state to true
	 */
	public void setTrue() {
		this.value = true;
	}

	/**
	 * Return the current state
	 */
	public boolean getValue() {
		return this.value;
	}
}
