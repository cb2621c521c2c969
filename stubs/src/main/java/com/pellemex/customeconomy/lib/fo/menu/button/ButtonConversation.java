package com.pellemex.customeconomy.lib.fo.menu.button;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import com.pellemex.customeconomy.lib.fo.conversation.SimplePrompt;
import com.pellemex.customeconomy.lib.fo.menu.Menu;
import com.pellemex.customeconomy.lib.fo.menu.model.ItemCreator;

/**
 * Stand-in for the framework's ButtonConversation: a click asks the prompt in chat.
 */
public final class ButtonConversation extends Button {

	private final SimplePrompt prompt;
	private final ItemStack item;

	public ButtonConversation(final SimplePrompt prompt, final ItemCreator.ItemCreatorBuilder builder) {
		this.prompt = prompt;
		this.item = builder.build().make();
	}

	@Override
	public void onClickedInMenu(final Player player, final Menu menu, final ClickType click) {
		this.prompt.show(player);
	}

	@Override
	public ItemStack getItem() {
		return this.item;
	}
}
