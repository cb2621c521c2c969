package org.bukkit.conversations;

/**
 * Stand-in for the Bukkit API's Conversable: someone a conversation can be held with.
 */
public interface Conversable {

	boolean isConversing();

	/**
	 * Hands chat input to the current conversation.
	 */
	void acceptConversationInput(String input);

	/**
	 * Begins the conversation now when none is going on (true), else queues it after the current ones (false).
	 */
	boolean beginConversation(Conversation conversation);

	/**
	 * Ends the conversation (or drops it from the queue); the next queued one begins.
	 */
	void abandonConversation(Conversation conversation);

	void sendRawMessage(String message);
}
