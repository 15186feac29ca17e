// Stand-in for the Bukkit API (not the real thing), written for SetColor's calls only.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File configFile;
	private ClassLoader loader;
	private Map<String, Command> commands;
	private FileConfiguration config;

	/** Called by the server before onEnable, with what the plug-in's plugin.yml declares. */
	public void init(Server server, String name, ClassLoader loader, Map<String, Command> commands) {
		this.server = server;
		this.configFile = new File("plugins" + File.separator + name, "config.yml");
		this.loader = loader;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile);
		}
		return config;
	}

	/** Copies config.yml out of the plug-in's jar into its data folder, unless it is there already. */
	public void saveDefaultConfig() {
		if (configFile.exists()) {
			return;
		}
		try (InputStream resource = loader.getResourceAsStream("config.yml")) {
			if (resource == null) {
				throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
			}
			configFile.getParentFile().mkdirs();
			Files.copy(resource, configFile.toPath());
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}
}
