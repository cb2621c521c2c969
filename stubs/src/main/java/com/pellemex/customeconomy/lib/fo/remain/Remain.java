package com.pellemex.customeconomy.lib.fo.remain;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for the framework's Remain: only the lookup this plug-in calls.
 */
public final class Remain {

	public static Collection<? extends Player> getOnlinePlayers() {
		return Bukkit.getOnlinePlayers();
	}

	private Remain() {
	}
}
