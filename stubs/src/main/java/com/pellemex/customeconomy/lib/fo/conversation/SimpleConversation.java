package com.pellemex.customeconomy.lib.fo.conversation;

import org.bukkit.conversations.Conversation;
import org.bukkit.entity.Player;

import com.pellemex.customeconomy.lib.fo.plugin.SimplePlugin;

/**
 * Stand-in for the framework's SimpleConversation: the chat conversation of one SimplePrompt.
 */
public final class SimpleConversation extends Conversation {

	SimpleConversation(final Player player, final SimplePrompt prompt) {
		super(SimplePlugin.getInstance(), player, prompt);

		addConversationAbandonedListener(event -> {
			prompt.onConversationEnd(this, event);
			prompt.reopenMenu();
		});
	}
}
