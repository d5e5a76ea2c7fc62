package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's PlayerLoginEvent: a player logs in. */
public class PlayerLoginEvent {
	private final Player player;

	public PlayerLoginEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
