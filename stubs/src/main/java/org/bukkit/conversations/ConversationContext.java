package org.bukkit.conversations;

/**
 * Stand-in for the Bukkit API's ConversationContext: who a conversation is with.
 */
public class ConversationContext {

	private final Conversable forWhom;

	public ConversationContext(final Conversable forWhom) {
		this.forWhom = forWhom;
	}

	public Conversable getForWhom() {
		return forWhom;
	}
}
