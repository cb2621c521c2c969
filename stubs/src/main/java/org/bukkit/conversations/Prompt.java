package org.bukkit.conversations;

/**
 * Stand-in for the Bukkit API's Prompt: one question of a conversation.
 */
public interface Prompt {

	/**
	 * Returned by acceptInput to end the conversation.
	 */
	Prompt END_OF_CONVERSATION = null;

	String getPromptText(ConversationContext context);

	/**
	 * Whether the prompt waits for the player's input (else it is answered with null at once).
	 */
	boolean blocksForInput(ConversationContext context);

	/**
	 * The next prompt after this input, or {@link #END_OF_CONVERSATION}.
	 */
	Prompt acceptInput(ConversationContext context, String input);
}
