/*
 * Binds block types to commands saved in the plugin config. A player with the admin permission
 * uses /toggle to enter or leave set mode. In set mode, right-clicking a block whose type is not
 * yet configured queues that player and block type, and their next chat message is stored as the
 * type's command. Outside set mode, right-clicking a block with a configured type makes the player
 * run its command. A cooldown list drops further interaction events for two ticks.
 */
package de.evrotix.commandclicker;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public static Plugin plugin;
	public static Main instance;

	/**
	 * Players currently in set mode, toggled by /toggle.
	 */
	public List<Player> inUse = new ArrayList<Player>();
	/**
	 * typing and blockTypes are parallel lists: the entry at one index pairs a waiting player with
	 * the block type their next chat message will configure.
	 */
	public List<Player> typing = new ArrayList<Player>();
	public List<Player> cooldown = new ArrayList<Player>();
	public List<String> blockTypes = new ArrayList<String>();

	public void loadConfiguration() {
		// Config keys are block type names such as GRASS, and each value is a command line without
		// the slash.
		plugin.getConfig().addDefault("GRASS", "say test");
		plugin.getConfig().options().copyDefaults(true);
		plugin.saveConfig();

	}

	public void onEnable() {
		// The static references are set before the listener is registered, since the handlers use
		// them for config and scheduler calls.
		instance = this;
		plugin = this;
		Bukkit.getPluginManager().registerEvents(this, this);
		loadConfiguration();
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String args[]) {
		if (!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;

		if (cmd.getName().equalsIgnoreCase("toggle")) {
			if (p.hasPermission("commandclicker.admin")) {
				if (inUse.contains(p)) {
					p.sendMessage("§cYoure no longer in set mode");
					inUse.remove(p);
				} else {
					p.sendMessage("§aYoure in set mode now, §7right click §aa block to set its command.");
					inUse.add(p);
				}
			}
		}
		// Returns true even without permission or for another command name, so no usage message is
		// shown.
		return true;

	}

	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		if (!cooldown.contains(e.getPlayer())) {
			// players are ignored for 2 ticks after an interaction
			cooldown.add(e.getPlayer());
			// The player is removed from the cooldown list two ticks later.
			Bukkit.getScheduler().runTaskLater(instance, new Runnable() {

				@Override
				public void run() {
					cooldown.remove(e.getPlayer());

				}
			}, 2);

			if (inUse.contains(e.getPlayer())) {
				if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
					if (plugin.getConfig().contains(
							e.getClickedBlock().getType().toString())) {
						e.getPlayer()
								.sendMessage(
										"§7[§9CommandClicker§7] §cIt seems like I already know about this block type.");
						e.getPlayer()
								.sendMessage(
										"§7[§9CommandClicker§7] Current command for this block: §7"
												+ plugin.getConfig().getString(
														e.getClickedBlock()
																.getType()
																.toString()));
					} else {
						e.getPlayer()
								.sendMessage(
										"§7[§9CommandClicker§7] §aPlease type the command for §7"
												+ e.getClickedBlock().getType()
														.toString()
												+ " §ain the chat now.");
						// Both lists are added to together so that their indices stay matched.
						typing.add(e.getPlayer());
						blockTypes.add(e.getClickedBlock().getType().toString());
					}

				}

			} else {
				if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
					// getString returns null when the type has no key, so unconfigured blocks do
					// nothing.
					if (plugin.getConfig()
							.getString(
									e.getClickedBlock().getType().toString()) != null)
						e.getPlayer()
								.performCommand(
										plugin.getConfig().getString(
												e.getClickedBlock().getType()
														.toString()));

				}

			}
		}
	}

	@EventHandler
	public void onChat(PlayerChatEvent e) {
		if (typing.contains(e.getPlayer())) {
			e.setCancelled(true);
			
			// The player's first index in typing selects the matching block type.
			int i = typing.indexOf(e.getPlayer());
			plugin.getConfig().set(blockTypes.get(i), e.getMessage());
			e.getPlayer().sendMessage("§7[§9CommandClicker§7]" + " §aCommand of §7" + blockTypes.get(i) +  "§a setted to: §7" + e.getMessage());

			plugin.saveConfig();
			// The block type is removed by index before the player is removed, which keeps both
			// lists aligned.
			blockTypes.remove(i);
			typing.remove(e.getPlayer());
		}
	}
}
