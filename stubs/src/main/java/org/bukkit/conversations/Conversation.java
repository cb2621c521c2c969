package org.bukkit.conversations;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit API's Conversation: a chain of prompts answered in chat.
 */
public class Conversation {

	/**
	 * Where a conversation stands.
	 */
	public enum ConversationState {
		UNSTARTED, STARTED, ABANDONED
	}

	private final Conversable forWhom;
	private final ConversationContext context;
	private final Prompt firstPrompt;
	private final List<ConversationAbandonedListener> abandonedListeners = new ArrayList<>();
	private Prompt currentPrompt;
	private ConversationState state = ConversationState.UNSTARTED;

	public Conversation(final Plugin plugin, final Conversable forWhom, final Prompt firstPrompt) {
		this.forWhom = forWhom;
		this.context = new ConversationContext(forWhom);
		this.firstPrompt = firstPrompt;
	}

	public ConversationContext getContext() {
		return context;
	}

	public Conversable getForWhom() {
		return forWhom;
	}

	public ConversationState getState() {
		return state;
	}

	public void addConversationAbandonedListener(final ConversationAbandonedListener listener) {
		abandonedListeners.add(listener);
	}

	/**
	 * Starts the conversation and shows the first prompt (called by {@link Conversable#beginConversation};
	 * called directly while nothing is conversing, it goes through there).
	 */
	public void begin() {
		if (state != ConversationState.UNSTARTED)
			return;

		if (!forWhom.isConversing()) {
			forWhom.beginConversation(this);
			return;
		}

		state = ConversationState.STARTED;
		show(firstPrompt);
	}

	/**
	 * Answers the current prompt; its next prompt is shown (even when it is the same one), or the
	 * conversation ends when there is none.
	 */
	public void acceptInput(final String input) {
		if (state == ConversationState.STARTED && currentPrompt != null)
			show(currentPrompt.acceptInput(context, input));
	}

	/**
	 * Ends the conversation: the one it is with stops conversing, then every abandoned listener is told.
	 */
	public void abandon() {
		if (state == ConversationState.ABANDONED)
			return;

		state = ConversationState.ABANDONED;
		currentPrompt = null;
		forWhom.abandonConversation(this);

		for (final ConversationAbandonedListener listener : new ArrayList<>(abandonedListeners))
			listener.conversationAbandoned(new ConversationAbandonedEvent(this));
	}

	private void show(Prompt prompt) {
		while (state == ConversationState.STARTED) {
			currentPrompt = prompt;

			if (prompt == null) {
				abandon();
				return;
			}

			final String text = prompt.getPromptText(context);

			if (text != null)
				forWhom.sendRawMessage(text);

			if (prompt.blocksForInput(context))
				return;

			prompt = prompt.acceptInput(context, null);
		}
	}
}
