// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/**
 * Unlike Bukkit's event, it has no item, hand, face or cancel flag.
 */
public record PlayerInteractEvent(Player getPlayer, Action getAction, Block getClickedBlock) {
}
