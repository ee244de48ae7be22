// Stand-in for the Bukkit API's entry point and a server made for this plugin.
package org.bukkit;

import java.nio.file.Path;
import java.util.*;
import java.util.function.Consumer;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.Plugin;

import de.evrotix.commandclicker.Main;

public class Bukkit {

	public static Bukkit server;
	public Consumer<String> out = System.out::println;
	public final Path folder;
	public final Main plugin;
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long tick;
	private Main listener;

	public Bukkit(Path plugins) {
		server = this;
		folder = plugins.resolve("CommandClicker");
		plugin = new Main();
		plugin.onEnable();
	}

	public static Bukkit getPluginManager() {
		return server;
	}

	public static Bukkit getScheduler() {
		return server;
	}

	/**
	 * Keeps one listener, cast to Main, unlike Bukkit, which keeps them all.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		this.listener = (Main) listener;
	}

	/**
	 * Unlike Bukkit's scheduler, this ignores the plugin, and a tick passes once per played line,
	 * not on a clock.
	 */
	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.put(task, tick + delay);
	}

	public void play(Player player, String line) {
		if (line.startsWith("/")) {
			player.performCommand(line.substring(1));
		} else if (line.matches("[A-Z_]+")) {
			listener.onClick(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(line)));
		} else {
			boolean[] cancelled = new boolean[1];
			listener.onChat(new PlayerChatEvent(player, line, cancelled));
			if (!cancelled[0])
				out.accept("<" + player.name() + "> " + line);
		}
		tick++;
		for (Runnable task : new ArrayList<>(tasks.keySet()))
			if (tasks.get(task) <= tick && tasks.remove(task) != null)
				task.run();
	}

	public static void main(String[] args) {
		Bukkit server = new Bukkit(Path.of("plugins"));
		Player steve = new Player("Steve", List.of(args).contains("op"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			server.play(steve, in.nextLine());
	}
}
