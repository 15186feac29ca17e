/*
 * Makes sure each joining player has a user data file, and colors each chat message from the color
 * code stored in that file. On join, UserDataHandler.createUser writes the file only when it is
 * missing. On chat, a fresh handler loads the file from disk and the matching ChatColor is put in
 * front of the message. The code is written by the selector menu in GUISetColor, so a choice there
 * takes effect on the player's next message.
 */
package xyz.GalteTix.SetColor.Events;

import java.io.File;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import xyz.GalteTix.SetColor.FileHandlers.UserDataHandler;
import xyz.GalteTix.SetColor.SetColor;

public class PlayerJoinChat implements Listener {
	
		private SetColor plugin;
		private UUID uuid;
		private File UserFile;
		private FileConfiguration userConfig;

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		// A returning player's file already exists, so createUser leaves the stored color alone.
		UserDataHandler user = new UserDataHandler(event.getPlayer().getUniqueId());
		user.createUser(event.getPlayer());
	}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		// A new handler per message reads the file again, so a color saved from the menu applies
		// to the very next message; this event may fire off the main server thread.
		UserDataHandler user = new UserDataHandler(event.getPlayer().getUniqueId());
		
		// The stored value is the ChatColor code character written by GUISetColor, matched
		// case-insensitively. For example, "a" gives GREEN and "4" gives DARK_RED. A player with no
		// color entry, such as one who was online before the plug-in was enabled, gets createUser's
		// default, f. A value with no branch leaves the message unchanged.
		if (user.getUserFile().getString("color") == null) {
			// The default is set only in the loaded copy and never saved, so the file stays
			// without a color entry and this repeats on each message.
			user.getUserFile().set("color", "f");
		}
		if (user.getUserFile().getString("color").equalsIgnoreCase("a")) {
			// Only the message body gets the prefix, so the name and format around it keep their
			// own colors.
			event.setMessage(ChatColor.GREEN + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("b")) {
			event.setMessage(ChatColor.AQUA + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("c")) {
			event.setMessage(ChatColor.RED + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("d")) {
			event.setMessage(ChatColor.LIGHT_PURPLE + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("e")) {
			event.setMessage(ChatColor.YELLOW + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("f")) {
			event.setMessage(ChatColor.WHITE + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("1")) {
			event.setMessage(ChatColor.DARK_BLUE + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("2")) {
			event.setMessage(ChatColor.DARK_GREEN + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("3")) {
			event.setMessage(ChatColor.DARK_AQUA + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("4")) {
			event.setMessage(ChatColor.DARK_RED + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("5")) {
			event.setMessage(ChatColor.DARK_PURPLE + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("6")) {
			event.setMessage(ChatColor.GOLD + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("7")) {
			event.setMessage(ChatColor.GRAY + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("8")) {
			event.setMessage(ChatColor.DARK_GRAY + event.getMessage());
		} else if (user.getUserFile().getString("color").equalsIgnoreCase("9")) {
			event.setMessage(ChatColor.BLUE + event.getMessage());
		}
	}
	
	
}
