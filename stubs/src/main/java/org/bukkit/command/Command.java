/*
 * Holds a command's name, aliases, texts and permission; subclasses supply execute.
 */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bukkit API's Command: only the members this plug-in and its framework call.
 */
public abstract class Command {

	private final String name;
	private List<String> aliases = new ArrayList<>();
	private String description = "";
	private String usage;
	private String permission;
	private String permissionMessage;

	protected Command(final String name) {
		this.name = name;
		this.usage = "/" + name;
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public Command setAliases(final List<String> aliases) {
		this.aliases = aliases == null ? new ArrayList<>() : new ArrayList<>(aliases);
		return this;
	}

	public String getDescription() {
		return description;
	}

	public Command setDescription(final String description) {
		this.description = description == null ? "" : description;
		return this;
	}

	public String getUsage() {
		return usage;
	}

	public Command setUsage(final String usage) {
		this.usage = usage == null ? "" : usage;
		return this;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(final String permission) {
		this.permission = permission;
	}

	public String getPermissionMessage() {
		return permissionMessage;
	}

	public Command setPermissionMessage(final String permissionMessage) {
		this.permissionMessage = permissionMessage;
		return this;
	}

	/**
	 * Runs the command; false when it was used wrongly.
	 */
	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	/**
	 * What Tab offers for the last argument; none by default.
	 */
	public List<String> tabComplete(final CommandSender sender, final String alias, final String[] args) {
		// Empty here, unlike Bukkit, whose default offers the online players' names that start
		// with the last argument.
		return new ArrayList<>();
	}

	@Override
	public String toString() {
		return getClass().getName() + "(" + name + ")";
	}
}
