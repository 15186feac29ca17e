// Stand-in for the Bukkit API's Server, and a small stand-in host (not a Minecraft server): run with
// java -jar from a server folder, it enables every plugins/*.jar and reads a console from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private final Set<String> operators = new HashSet<>();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = message -> System.out.println(message);

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
			} catch (Exception | LinkageError exception) {
				System.out.println("Could not load " + jar);
				exception.printStackTrace();
			}
		}
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
			try {
				server.console(line.trim());
			} catch (RuntimeException exception) {
				exception.printStackTrace();
			}
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * The holder is dropped, unlike Bukkit, where the new inventory keeps it as its holder.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	/** Reads plugin.yml through the loader, creates the main class, and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		Map<String, Command> declared = new HashMap<>();
		for (Object command : ((Map<String, Object>) description.getOrDefault("commands", Collections.emptyMap())).keySet()) {
			declared.put((String) command, new Command((String) command));
		}
		((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Collections.emptyMap())).forEach(
				(node, permission) -> permissionDefaults.put(node, String.valueOf(permission.getOrDefault("default", "op"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, name, loader, declared);
		commands.putAll(declared);
		System.out.println("[" + name + "] Enabling " + name + " v" + description.get("version"));
		// onLoad is never called here, unlike Bukkit, which calls it before onEnable.
		plugin.onEnable();
		return plugin;
	}

	/** One console line: join NAME, op NAME, click NAME SLOT, NAME: /COMMAND, NAME: TEXT, or a console command. */
	public void console(String line) {
		String[] words = line.split(" ");
		int colon = line.indexOf(": ");
		if (words.length == 2 && words[0].equals("join")) {
			join(words[1]);
		} else if (words.length == 2 && words[0].equals("op")) {
			op(words[1]);
		} else if (words.length == 3 && words[0].equals("click")) {
			click(online(words[1]), Integer.parseInt(words[2]));
		} else if (colon > 0 && line.startsWith("/", colon + 2)) {
			command(online(line.substring(0, colon)), line.substring(colon + 3));
		} else if (colon > 0) {
			chat(online(line.substring(0, colon)), line.substring(colon + 2));
		} else {
			command(console, line);
		}
	}

	private Player online(String name) {
		Player player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	public Player join(String name) {
		Player player = new OnlinePlayer(name);
		players.put(name, player);
		// The join line is printed before the event and cannot be changed by it, unlike Bukkit,
		// whose PlayerJoinEvent carries a settable join message.
		System.out.println(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void op(String name) {
		operators.add(name);
		System.out.println("Made " + name + " a server operator");
	}

	public void command(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void chat(Player player, String text) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		// The text goes straight after the bracketed name. Bukkit passes it through the event's
		// format instead, which gives the same text by default.
		System.out.println("<" + player.getName() + "> " + event.getMessage());
	}

	/** Clicks a slot of the player's open inventory; unless cancelled, the item is picked up out of it. */
	public InventoryClickEvent click(Player player, int slot) {
		Inventory inventory = ((OnlinePlayer) player).open;
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, inventory.getItem(slot));
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			inventory.setItem(slot, null);
		}
		return event;
	}

	private class OnlinePlayer implements Player {
		private final String name;
		private final UUID uuid;
		private final Inventory own = new Inventory(36, "Inventory");
		private Inventory open = own;

		OnlinePlayer(String name) {
			this.name = name;
			uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		public String getName() {
			return name;
		}

		public UUID getUniqueId() {
			return uuid;
		}

		/** Follows the node's default in plugin.yml; an undeclared node is for operators only. */
		public boolean hasPermission(String node) {
			String given = permissionDefaults.getOrDefault(node, "op");
			boolean op = operators.contains(name);
			return given.equals("true") || given.equals("op") && op || given.equals("not op") && !op;
		}

		public void sendMessage(String message) {
			System.out.println("[to " + name + "] " + message);
		}

		public void openInventory(Inventory inventory) {
			// The open inventory is swapped with no close step and no InventoryOpenEvent, unlike
			// Bukkit, which closes the current one and fires that event.
			open = inventory;
			System.out.println("[" + name + " opened " + inventory.getName() + "]");
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				ItemStack item = inventory.getItem(slot);
				if (item != null) {
					System.out.println("  " + slot + " " + item.getType() + ":" + item.getDurability() + " "
							+ item.getItemMeta().getDisplayName());
				}
			}
		}

		public void closeInventory() {
			System.out.println("[" + name + " closed " + open.getName() + "]");
			// No InventoryCloseEvent is fired, unlike Bukkit.
			open = own;
		}
	}
}
