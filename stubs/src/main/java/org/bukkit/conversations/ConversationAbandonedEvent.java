package org.bukkit.conversations;

/**
 * Stand-in for the Bukkit API's ConversationAbandonedEvent: a conversation has ended.
 */
public class ConversationAbandonedEvent {

	private final Conversation conversation;

	public ConversationAbandonedEvent(final Conversation conversation) {
		this.conversation = conversation;
	}

	public ConversationContext getContext() {
		return conversation.getContext();
	}

	/**
	 * Whether the conversation ended on its own (always true in the stand-in, which has no cancellers).
	 */}
