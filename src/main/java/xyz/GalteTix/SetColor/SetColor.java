/*
 * Plugin entry point: registers the chat, join and menu listeners, saves the default config and
 * binds /setcolor to its executor.
 */
package xyz.GalteTix.SetColor;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.GalteTix.SetColor.Commands.SetColorCommand;
import xyz.GalteTix.SetColor.Events.PlayerJoinChat;
import xyz.GalteTix.SetColor.GUI.GUISetColor;

public class SetColor extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getPluginManager().registerEvents(new PlayerJoinChat(), this);
		// Constructing GUISetColor runs its static setup, which builds the shared menu before the
		// command is bound.
		getServer().getPluginManager().registerEvents(new GUISetColor(), this);
		
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();

		registerCommands();
}
	public void registerCommands() {
		// setcolor must be declared in plugin.yml, or getCommand returns null.
		getCommand("setcolor").setExecutor(new SetColorCommand());
	}
}
