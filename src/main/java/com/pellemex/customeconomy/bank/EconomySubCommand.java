/*
 * Base for the plugin's subcommands. The two-argument constructor defaults to zero required
 * arguments and an empty usage, and both constructors pass the alias list and these settings to
 * SimpleSubCommand.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.command.SimpleSubCommand;

public abstract class EconomySubCommand extends SimpleSubCommand{

	protected EconomySubCommand(final String sublabel, final String description) {
		this(sublabel, 0, "", description);
	}
	
	protected EconomySubCommand(final String sublabel, final int minArguments, final String usage, final String description) {
		super(sublabel);
		
		setMinArguments(minArguments);
		setUsage(usage);
		setDescription(description);
	}

}
