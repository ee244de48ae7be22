// Stand-in for Bukkit's Player: an operator has every permission.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public record Player(String name, boolean op) implements CommandSender {

	public void sendMessage(String message) {
		Bukkit.server.out.accept(message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void performCommand(String command) {
		Bukkit.server.out.accept(name + " issued server command: /" + command);
		// Only toggle reaches the plugin here; Bukkit dispatches every command.
		if (command.equals("toggle") && !Bukkit.server.plugin.onCommand(this, new Command(command), command, new String[0]))
			sendMessage("/toggle");
	}
}
