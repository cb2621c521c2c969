package com.pellemex.customeconomy.lib.fo.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;

import com.pellemex.customeconomy.lib.fo.Common;
import com.pellemex.customeconomy.lib.fo.plugin.SimplePlugin;

/**
 * Stand-in for the framework's SimpleCommandGroup: one main command whose first argument picks a
 * subcommand. With no argument it lists the subcommands and the credits.
 */
public abstract class SimpleCommandGroup {

	private final List<SimpleSubCommand> subcommands = new ArrayList<>();

	protected abstract void registerSubcommands();

	protected final void registerSubcommand(final SimpleSubCommand subcommand) {
		this.subcommands.add(subcommand);
	}

	protected String getCredits() {
		return null;
	}

	/**
	 * Registers the main command under the label and aliases, as in "customeconomy|ce".
	 */
	public final void register(final String labelAndAliases) {
		registerSubcommands();

		final MainCommand command = new MainCommand(labelAndAliases);

		for (final SimpleSubCommand subcommand : this.subcommands)
			subcommand.setGroupLabel(command.getName());

		Bukkit.getCommandMap().register(SimplePlugin.getInstance().getName().toLowerCase(), command);
	}

	private SimpleSubCommand findSubcommand(final String label) {
		for (final SimpleSubCommand subcommand : this.subcommands)
			if (subcommand.getName().equalsIgnoreCase(label) || subcommand.getAliases().contains(label.toLowerCase()))
				return subcommand;

		return null;
	}

	private final class MainCommand extends SimpleCommand {

		private MainCommand(final String labelAndAliases) {
			super(labelAndAliases);
		}

		@Override
		protected void onCommand() {
			if (this.args.length == 0) {
				tell(Common.chatLineSmooth(), "&6&l" + SimplePlugin.getInstance().getName() + " &7Commands:");

				for (final SimpleSubCommand subcommand : SimpleCommandGroup.this.subcommands)
					tell("&f/" + this.label + " " + subcommand.getName() + (subcommand.getUsage() == null || subcommand.getUsage().isEmpty() ? "" : " " + subcommand.getUsage())
							+ " &7- " + subcommand.getDescription());

				if (getCredits() != null)
					tell(getCredits());

				tell(Common.chatLineSmooth());
				return;
			}

			final SimpleSubCommand subcommand = findSubcommand(this.args[0]);

			if (subcommand == null) {
				tell("&cUnknown sub-command. Type /" + this.label + " for the list.");
				return;
			}

			subcommand.execute(this.sender, this.args[0], Arrays.copyOfRange(this.args, 1, this.args.length));
		}

		@Override
		protected List<String> tabComplete() {
			if (this.args.length == 1) {
				final List<String> labels = new ArrayList<>();

				for (final SimpleSubCommand subcommand : SimpleCommandGroup.this.subcommands)
					labels.add(subcommand.getName());

				return completeLastWord(labels);
			}

			final SimpleSubCommand subcommand = findSubcommand(this.args[0]);

			return subcommand == null ? null : subcommand.tabComplete(this.sender, this.args[0], Arrays.copyOfRange(this.args, 1, this.args.length));
		}
	}
}
