package com.pellemex.customeconomy.lib.fo.command;

import com.pellemex.customeconomy.lib.fo.plugin.SimplePlugin;

/**
 * Stand-in for the framework's ReloadCommand: reads the settings and localization files again.
 */
public final class ReloadCommand extends SimpleSubCommand {

	public ReloadCommand() {
		super("reload|rl");

		setUsage("");
		setDescription("Reloads The Configuration Files");
		setPermission(SimplePlugin.getInstance().getName().toLowerCase() + ".command.reload");
	}

	@Override
	protected void onCommand() {
		SimplePlugin.getInstance().reload();
		tell("&a" + SimplePlugin.getInstance().getName() + " has been reloaded.");
	}
}
