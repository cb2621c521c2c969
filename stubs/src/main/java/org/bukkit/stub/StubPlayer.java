package org.bukkit.stub;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.conversations.Conversation;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in server's player: what it is told is printed as "[NAME] text". One object per player for the
 * server's run, kept (with its inventory) while offline.
 */
public final class StubPlayer implements Player {

	private final StubServer server;
	private final String name;
	private final UUID uuid;
	private final StubPlayerInventory inventory = new StubPlayerInventory(this);
	private final Set<String> permissions = new HashSet<>();
	private final Deque<Conversation> conversations = new ArrayDeque<>();
	private InventoryView openView;
	private boolean online;
	private boolean op;

	StubPlayer(final StubServer server, final String name, final UUID uuid) {
		this.server = server;
		this.name = name;
		this.uuid = uuid;
	}

	// ---- CommandSender, OfflinePlayer ----

	@Override
	public void sendMessage(final String message) {
		server.tell(name, message);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public boolean hasPermission(final String node) {
		// Null and empty nodes pass here, and an op passes every node; Bukkit's PermissibleBase
		// throws on a null name and lets an explicitly false permission deny even an op.
		return node == null || node.isEmpty() || op || permissions.contains(node);
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public Player getPlayer() {
		return online ? this : null;
	}

	// ---- HumanEntity ----

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public InventoryView openInventory(final Inventory inventory) {
		// No InventoryOpenEvent or InventoryCloseEvent fires here, unlike CraftBukkit; the
		// previous view is simply replaced.
		openView = new StubInventoryView(inventory, this.inventory, this, inventory.getTitle());
		return openView;
	}

	@Override
	public InventoryView getOpenInventory() {
		return openView;
	}

	@Override
	public void closeInventory() {
		openView = null;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/**
	 * Does nothing here, since there is no client to resend the inventory to.
	 */
	@Override
	public void updateInventory() {
	}

	// ---- Conversable ----

	@Override
	public boolean isConversing() {
		return !conversations.isEmpty();
	}

	@Override
	public void acceptConversationInput(final String input) {
		final Conversation current = conversations.peekFirst();

		if (current != null)
			current.acceptInput(input);
	}

	@Override
	public boolean beginConversation(final Conversation conversation) {
		if (conversations.contains(conversation))
			return false;

		conversations.addLast(conversation);

		if (conversations.size() > 1)
			return false;

		conversation.begin();
		return true;
	}

	@Override
	public void abandonConversation(final Conversation conversation) {
		final boolean current = conversations.peekFirst() == conversation;

		if (!conversations.remove(conversation))
			return;

		if (conversation.getState() != Conversation.ConversationState.ABANDONED)
			conversation.abandon();

		if (current && !conversations.isEmpty())
			conversations.peekFirst().begin();
	}

	@Override
	public void sendRawMessage(final String message) {
		server.tell(name, message);
	}

	// ---- the stand-in server's side ----

	void setOnline(final boolean online) {
		this.online = online;
	}

	void setOp(final boolean op) {
		this.op = op;
	}

	void addPermission(final String node) {
		permissions.add(node);
	}

	/**
	 * Ends every conversation, the queued ones too, without starting the next.
	 */
	void abandonConversations() {
		final List<Conversation> all = new ArrayList<>(conversations);

		conversations.clear();

		for (final Conversation conversation : all)
			conversation.abandon();
	}

	@Override
	public String toString() {
		return "StubPlayer{" + name + "}";
	}
}
