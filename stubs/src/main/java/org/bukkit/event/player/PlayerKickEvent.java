// Stand-in for the Bukkit API, which no registry here serves: only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent {

	private final Player player;
	private String reason;

	public PlayerKickEvent(Player player, String reason) {
		this.player = player;
		this.reason = reason;
	}

	public Player getPlayer() {
		return player;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
