/*
 * Drives the plugin through the stub server and checks its messages and saved config.yml. Each
 * test gets a fresh server in a new temporary folder and plays lines as players: a leading slash
 * is a command, an upper-case word right-clicks that block type, and other text is chat.
 */
package de.evrotix.commandclicker;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.*;

public class MainTest {

	Bukkit server;
	List<String> sent = new ArrayList<>();
	Player steve = new Player("Steve", true), alex = new Player("Alex", true);

	@Before
	public void start() throws Exception {
		server = new Bukkit(Files.createTempDirectory(null));
		// Command echoes and player messages both land here, in the order they happen.
		server.out = sent::add;
	}

	String play(Player player, String... lines) throws Exception {
		for (String line : lines)
			server.play(player, line);
		return Files.readString(server.folder.resolve("config.yml"));
	}

	@Test
	public void enableWritesTheDefault() throws Exception {
		assertEquals("GRASS: say test\n", play(steve));
	}

	@Test
	public void toggleIsForAdmins() throws Exception {
		play(steve, "/toggle", "/toggle");
		play(new Player("Guest", false), "/toggle");
		// Three echoes plus two replies to Steve, so the guest gets no reply.
		assertEquals(5, sent.size());
		assertEquals("§cYoure no longer in set mode", sent.get(3));
		// A sender that is not a player must get false.
		assertFalse(server.plugin.onCommand(new CommandSender() {}, new Command("toggle"), "toggle", null));
	}

	@Test
	public void bindUnknownTypeOnly() throws Exception {
		assertEquals("GRASS: say test\nSTONE: say hi\n", play(steve, "/toggle", "STONE", "say hi", "GRASS", "say no"));
		assertEquals("<Steve> say no", sent.get(6));
	}

	@Test
	public void twoAdminsBindTheirOwnTypes() throws Exception {
		play(steve, "/toggle");
		play(alex, "/toggle", "DIRT");
		play(steve, "STONE", "say a");
		assertEquals("GRASS: say test\nSTONE: say a\nDIRT: say b\n", play(alex, "say b"));
	}

	@Test
	public void rightClickRunsAfterCooldown() throws Exception {
		play(steve, "GRASS", "GRASS", "GRASS");
		play(alex, "DIRT");
		server.plugin.onClick(new PlayerInteractEvent(alex, Action.LEFT_CLICK_BLOCK, new Block("GRASS")));
		// Only two of Steve's three GRASS right-clicks run it, and Alex's clicks add nothing.
		assertEquals(Collections.nCopies(2, "Steve issued server command: /say test"), sent);
	}
}
