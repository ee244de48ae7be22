// Stand-in for Bukkit's Plugin: its config.yml.
package org.bukkit.plugin;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class Plugin {

	/**
	 * Loaded at construction; JavaPlugin loads it on first getConfig().
	 */
	private final FileConfiguration config = new FileConfiguration(Bukkit.server.folder.resolve("config.yml"));

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}
}
