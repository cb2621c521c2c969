package com.pellemex.customeconomy.lib.fo.conversation;

import org.bukkit.conversations.ConversationAbandonedEvent;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Conversable;
import org.bukkit.conversations.ValidatingPrompt;
import org.bukkit.entity.Player;

import com.pellemex.customeconomy.lib.fo.Common;
import com.pellemex.customeconomy.lib.fo.menu.Menu;

/**
 * Stand-in for the framework's SimplePrompt: a question asked in chat. show closes the player's
 * menu and starts the conversation; when it ends, onConversationEnd runs, and with openMenu the
 * menu the player had open comes back.
 */
public abstract class SimplePrompt extends ValidatingPrompt {

	private final boolean openMenu;
	private Player player;
	private Menu menu;

	protected SimplePrompt(final boolean openMenu) {
		this.openMenu = openMenu;
	}

	protected abstract String getPrompt(ConversationContext context);

	@Override
	public final String getPromptText(final ConversationContext context) {
		return Common.colorize(getPrompt(context));
	}

	@Override
	protected boolean isInputValid(final ConversationContext context, final String input) {
		return true;
	}

	public void onConversationEnd(final SimpleConversation conversation, final ConversationAbandonedEvent event) {
	}

	protected final Player getPlayer(final ConversationContext context) {
		return (Player) context.getForWhom();
	}

	/**
	 * Tells the player this prompt was shown to.
	 */
	protected final void tell(final String message) {
		tell(this.player, message);
	}

	protected final void tell(final Conversable conversable, final String message) {
		conversable.sendRawMessage(Common.colorize(message));
	}

	public final void show(final Player player) {
		this.player = player;
		this.menu = Menu.getMenu(player);

		player.closeInventory();
		player.beginConversation(new SimpleConversation(player, this));
	}

	final void reopenMenu() {
		if (this.openMenu && this.menu != null)
			this.menu.newInstance().displayTo(this.player);
	}
}
