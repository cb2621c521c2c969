package org.bukkit.conversations;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Bukkit API's ConversationContext: who a conversation is with and its session data.
 */
public class ConversationContext {

	private final Plugin plugin;
	private final Conversable forWhom;
	private final Map<Object, Object> sessionData = new HashMap<>();

	public ConversationContext(final Plugin plugin, final Conversable forWhom) {
		this.plugin = plugin;
		this.forWhom = forWhom;
	}

	public Conversable getForWhom() {
		return forWhom;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public Object getSessionData(final Object key) {
		return sessionData.get(key);
	}

	public void setSessionData(final Object key, final Object value) {
		sessionData.put(key, value);
	}
}
