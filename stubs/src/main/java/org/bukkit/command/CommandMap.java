package org.bukkit.command;

/**
 * Stand-in for the Bukkit API's CommandMap: only the members this plug-in and its framework call.
 */
public interface CommandMap {

	/**
	 * Registers the command under its name, each alias and fallbackPrefix:name (labels in lower case).
	 * A command's name takes the label from another command's alias; an alias never takes a label held
	 * by a command's name, nor one already taken. True when the name itself got its label.
	 */
	boolean register(String fallbackPrefix, Command command);

	/**
	 * The command under that label (any case), or null.
	 */
	Command getCommand(String label);
}
