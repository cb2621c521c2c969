package org.bukkit.stub;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Stand-in server's answer for a UUID it never saw: an offline player with no name.
 */
record UnknownPlayer(UUID uuid) implements OfflinePlayer {

	@Override
	public String getName() {
		return null;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public boolean isOnline() {
		return false;
	}

	@Override
	public Player getPlayer() {
		return null;
	}
}
