/*
 * registerSubcommands instantiates each EconomySubCommand subclass that ReflectionUtil finds for
 * the plugin instance, then adds the library's ReloadCommand; getCredits supplies the credits
 * line.
 */
package com.pellemex.customeconomy.bank;

import com.pellemex.customeconomy.lib.fo.ReflectionUtil;
import com.pellemex.customeconomy.lib.fo.command.ReloadCommand;
import com.pellemex.customeconomy.lib.fo.command.SimpleCommandGroup;
import com.pellemex.customeconomy.lib.fo.plugin.SimplePlugin;

public class EconomyCommandGroup extends SimpleCommandGroup{

	@Override
	protected void registerSubcommands() {
		
		// Registers every subclass of EconomySubCommand found in the plugin
		for(final Class<? extends EconomySubCommand> clazz : ReflectionUtil.getClasses(SimplePlugin.getInstance(), EconomySubCommand.class)) {
			// ReflectionUtil.instantiate builds each found class; the subcommand classes here each
			// declare a protected no-argument constructor.
			final EconomySubCommand subCommand = ReflectionUtil.instantiate(clazz);
			registerSubcommand(subCommand);
		}
		
		registerSubcommand(new ReloadCommand());
	}

	@Override
	protected String getCredits() {
		return "Visit &nwww.plugin-site.example&r For More Information";
	}

}
