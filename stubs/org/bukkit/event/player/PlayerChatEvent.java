// Stand-in for Bukkit's PlayerChatEvent: cancelling sets the flag the server hands in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public record PlayerChatEvent(Player getPlayer, String getMessage, boolean[] cancelled) {

	public void setCancelled(boolean cancelled) {
		this.cancelled[0] = cancelled;
	}
}
