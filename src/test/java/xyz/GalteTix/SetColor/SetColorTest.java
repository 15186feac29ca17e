/*
 * Tests the SetColor plug-in end to end. Each test starts from an empty plugins folder and a
 * freshly loaded plug-in. It then drives joins, operator grants, commands, menu clicks and chat
 * through Server, and checks both the printed output and the per-player YAML files read back
 * through UserDataHandler. Standard output goes into a buffer from before loading, so output()
 * must be called between steps to drain it. The menu is read through the static GUISetColor.GUI.
 */
package xyz.GalteTix.SetColor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import xyz.GalteTix.SetColor.FileHandlers.UserDataHandler;
import xyz.GalteTix.SetColor.GUI.GUISetColor;

/**
 * Drives SetColor through the stand-in server, loaded from this classpath's plugin.yml, with the
 * calls that the server's console makes. Files go under Surefire's working directory in target/.
 */
class SetColorTest {
	/**
	 * Kept so restore() can put the real console back; without it, whatever prints after a test
	 * would land in a buffer nobody reads.
	 */
	private final PrintStream standardOut = System.out;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		Path plugins = Paths.get("plugins");
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				// Reverse path order puts every child before its parent, so each folder is already
				// empty when File.delete reaches it. Otherwise files from an earlier test, such as
				// a player's stored colour, would carry over.
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		// Redirected before the Server is built and the plug-in loaded, so the enable line is
		// captured as well. Autoflush sends each println to the buffer at once.
		System.setOut(new PrintStream(output, true, "UTF-8"));
		server = new Server();
		server.loadPlugin(getClass().getClassLoader());
	}

	@AfterEach
	void restore() {
		System.setOut(standardOut);
	}

	/**
	 * Returns everything printed since the last call and empties the buffer, so each call sees
	 * only the output of the steps in between.
	 */
	private String output() throws Exception {
		String text = output.toString("UTF-8");
		output.reset();
		return text;
	}

	private static String color(Player player) {
		// Reads the stored colour code under the key color of the player's user file.
		return new UserDataHandler(player.getUniqueId()).getUserFile().getString("color");
	}

	@Test
	void startWritesConfigAndRegistersCommand() throws Exception {
		assertTrue(new File("plugins/SetColor/config.yml").isFile());
		server.console("setcolor");
		// Server.command prints Unknown command when no command of that name was declared, so its
		// absence shows setcolor came from plugin.yml and was registered.
		assertFalse(output().contains("Unknown command"));
	}

	@Test
	void setColorOpensMenuOnlyWithPermission() throws Exception {
		Player alice = server.join("Alice");
		// Drains the join output so the next read holds only the reply to the command.
		output();
		server.command(alice, "setcolor");
		String refused = output();
		assertTrue(refused.contains(ChatColor.DARK_RED + "You do not have access to this command."));
		assertFalse(refused.contains("Color Chooser"));

		server.op("Alice");
		server.command(alice, "setcolor");
		String opened = output();
		assertTrue(opened.contains("[Alice opened " + ChatColor.GOLD + "Color Chooser]"));
		assertTrue(opened.contains(ChatColor.GREEN + "Opening Color Selector."));
		// The 16 slots of 54 that the menu fills; every other slot must stay empty.
		List<Integer> filled = Arrays.asList(4, 19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34, 40);
		for (int slot = 0; slot < 54; slot++) {
			assertEquals(filled.contains(slot), GUISetColor.GUI.getItem(slot) != null, "slot " + slot);
		}

		server.console("setcolor");
		// The console sender prints the bare message, so after trimming it must match exactly.
		assertEquals("Only Players may use the /setcolor command, as it will open a GUI menu.", output().trim());
	}

	@Test
	void joinCreatesFileAndKeepsReturningPlayersColor() throws Exception {
		Player alice = server.join("Alice");
		UserDataHandler user = new UserDataHandler(alice.getUniqueId());
		// A first join writes a file holding white (code f), the name and the UUID.
		assertEquals("f", user.getUserFile().getString("color"));
		assertEquals("Alice", user.getUserFile().getString("name"));
		assertEquals(alice.getUniqueId().toString(), user.getUserFile().getString("uuid"));

		user.getUserFile().set("color", "4");
		user.saveUserFile();
		// A second join under the same name gets the same UUID, which is derived from the name, so
		// the saved code 4 must survive instead of being reset to f.
		server.join("Alice");
		assertEquals("4", color(alice));
	}

	@Test
	void menuClicksStoreCodesAndStayInTheMenu() throws Exception {
		Player alice = server.join("Alice");
		server.op("Alice");
		server.command(alice, "setcolor");
		output();
		// Slot 30 is a filled slot: clicking it stores code 4 and closes the menu, and the click
		// is cancelled so the item is not taken out.
		assertTrue(server.click(alice, 30).isCancelled());
		assertEquals("4", color(alice));
		assertTrue(output().contains("[Alice closed " + ChatColor.GOLD + "Color Chooser]"));
		assertNotNull(GUISetColor.GUI.getItem(30));

		server.command(alice, "setcolor");
		// Slot 0 is empty; the click is still cancelled, and the colour stays 4.
		assertTrue(server.click(alice, 0).isCancelled());
		assertEquals("4", color(alice));
		server.click(alice, 4);
		assertEquals("f", color(alice));

		// A plain chest holding the same item as slot 30 shows the plug-in acts only in its own
		// menu: the click goes through, the item is taken out and the colour is unchanged.
		Inventory chest = server.createInventory(null, 9, "Chest");
		chest.setItem(0, GUISetColor.GUI.getItem(30));
		alice.openInventory(chest);
		assertFalse(server.click(alice, 0).isCancelled());
		assertEquals("f", color(alice));
		assertNull(chest.getItem(0));
	}

	@Test
	void chatPutsStoredColorInFront() throws Exception {
		Player alice = server.join("Alice");
		UserDataHandler user = new UserDataHandler(alice.getUniqueId());
		user.getUserFile().set("color", "4");
		user.saveUserFile();
		output();
		server.chat(alice, "hello");
		// Code 4 puts dark red, the section sign followed by 4, in front of the text.
		assertEquals("<Alice> " + ChatColor.DARK_RED + "hello", output().trim());

		user.getUserFile().set("color", "z");
		user.saveUserFile();
		server.chat(alice, "hello");
		// z is no colour code, so the message stays bare.
		assertEquals("<Alice> hello", output().trim());

		// With the file gone, white is put in front, the same as the default f.
		assertTrue(new File("plugins/SetColor/userdata/" + alice.getUniqueId() + ".yml").delete());
		server.chat(alice, "hello");
		assertEquals("<Alice> " + ChatColor.WHITE + "hello", output().trim());
	}
}
