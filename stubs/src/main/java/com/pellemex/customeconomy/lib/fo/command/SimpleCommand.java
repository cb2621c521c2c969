package com.pellemex.customeconomy.lib.fo.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.pellemex.customeconomy.lib.fo.Common;

/**
 * Stand-in for the framework's SimpleCommand: a command whose label holds its aliases
 * ("balance|bal"). Before onCommand it checks the permission and the minimum of arguments; the
 * checks inside onCommand end it with their message.
 */
public abstract class SimpleCommand extends Command {

	protected CommandSender sender;
	protected String[] args;
	protected String label;

	private int minArguments;

	protected SimpleCommand(final String labelAndAliases) {
		super(labelAndAliases.split("\\|")[0]);

		final List<String> names = Arrays.asList(labelAndAliases.split("\\|"));
		setAliases(new ArrayList<>(names.subList(1, names.size())));
	}

	protected final void setMinArguments(final int minArguments) {
		this.minArguments = minArguments;
	}

	@Override
	public final boolean execute(final CommandSender sender, final String label, final String[] args) {
		this.sender = sender;
		this.label = label;
		this.args = args;

		if (getPermission() != null && !sender.hasPermission(getPermission())) {
			tell(getPermissionMessage() != null ? getPermissionMessage() : "&cYou don't have permission for this command.");
			return true;
		}

		if (args.length < this.minArguments) {
			tell("&cUsage: /" + getCommandLabel() + " " + getUsage());
			return true;
		}

		try {
			onCommand();
		} catch (final ReturnedCommandException ex) {
			tell(ex.getMessage());
		}

		return true;
	}

	/**
	 * The label the sender typed, with the group's label in front for a subcommand.
	 */
	protected String getCommandLabel() {
		return this.label;
	}

	protected abstract void onCommand();

	@Override
	public final List<String> tabComplete(final CommandSender sender, final String alias, final String[] args) {
		this.sender = sender;
		this.label = alias;
		this.args = args;

		final List<String> completions = tabComplete();
		return completions != null ? completions : new ArrayList<>();
	}

	/**
	 * Null offers nothing.
	 */
	protected List<String> tabComplete() {
		return null;
	}

	/**
	 * Ends the command with an error unless a player runs it.
	 */
	protected final void checkConsole() {
		if (!(this.sender instanceof Player))
			throw new ReturnedCommandException("&cYou may only use this command as a player.");
	}

	/**
	 * The sender as a player, or null for the console.
	 */
	protected final Player getPlayer() {
		return this.sender instanceof Player ? (Player) this.sender : null;
	}

	/**
	 * The online player of that name; otherwise the command ends with an error.
	 */
	protected final Player findPlayer(final String name) {
		final Player player = Bukkit.getPlayer(name);

		if (player == null)
			throw new ReturnedCommandException("&cPlayer " + name + " is not online.");

		return player;
	}

	/**
	 * The suggestions that start with the last argument; players by their names.
	 */
	protected final <T> List<String> completeLastWord(final Iterable<T> suggestions) {
		final String last = this.args.length == 0 ? "" : this.args[this.args.length - 1].toLowerCase();
		final List<String> matching = new ArrayList<>();

		for (final T suggestion : suggestions) {
			final String text = suggestion instanceof CommandSender ? ((CommandSender) suggestion).getName() : String.valueOf(suggestion);

			if (text.toLowerCase().startsWith(last))
				matching.add(text);
		}

		return matching;
	}

	@SafeVarargs
	protected final <T> List<String> completeLastWord(final T... suggestions) {
		return completeLastWord(Arrays.asList(suggestions));
	}

	protected final void tell(final String... messages) {
		Common.tellNoPrefix(this.sender, messages);
	}

	/**
	 * Ends a command and tells the sender why.
	 */
	static final class ReturnedCommandException extends RuntimeException {

		ReturnedCommandException(final String message) {
			super(message);
		}
	}
}
