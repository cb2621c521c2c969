package org.bukkit.conversations;

/**
 * Stand-in for the Bukkit API's ConversationAbandonedListener.
 */
public interface ConversationAbandonedListener {

	void conversationAbandoned(ConversationAbandonedEvent event);
}
