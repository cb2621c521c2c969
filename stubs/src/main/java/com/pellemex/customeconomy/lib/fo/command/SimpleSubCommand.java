package com.pellemex.customeconomy.lib.fo.command;

/**
 * Stand-in for the framework's SimpleSubCommand: a command that runs as "/group sublabel args",
 * registered in a SimpleCommandGroup.
 */
public abstract class SimpleSubCommand extends SimpleCommand {

	private String groupLabel;

	protected SimpleSubCommand(final String sublabelAndAliases) {
		super(sublabelAndAliases);
	}

	final void setGroupLabel(final String groupLabel) {
		this.groupLabel = groupLabel;
	}

	@Override
	protected String getCommandLabel() {
		return this.groupLabel + " " + this.label;
	}
}
