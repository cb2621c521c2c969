package org.bukkit.command;

/**
 * Stand-in for the Bukkit API's CommandSender: only the members this plug-in and its framework call.
 */
public interface CommandSender {

	void sendMessage(String message);

	default void sendMessage(final String... messages) {
		for (final String message : messages)
			sendMessage(message);
	}

	String getName();

	/**
	 * Whether the sender has the permission; true for a null or empty node.
	 */
	boolean hasPermission(String node);

}
