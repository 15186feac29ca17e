/*
 * Loads and saves one player's YAML data file, kept under plugins/SetColor/userdata and named by
 * the player's UUID, holding the chat color code, name and UUID.
 */
package xyz.GalteTix.SetColor.FileHandlers;

import java.io.File;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class UserDataHandler implements Listener {
	@SuppressWarnings("unused")
	private UUID uuid;
	private File UserFile;
	private FileConfiguration userConfig;
	
	public UserDataHandler(UUID uuid) {
		this.uuid = uuid;
		// The path is relative to the server's working directory, not taken from the plugin's data
		// folder.
		UserFile = new File("plugins" + File.separator + "SetColor" + File.separator + "userdata", uuid + ".yml");
		userConfig = YamlConfiguration.loadConfiguration(UserFile);
	}
	public void createUser(Player player) {
		if (!UserFile.exists()) {
			try {
				// createUser writes through its own configuration, so this handler's userConfig
				// stays as it was loaded from the missing file.
				YamlConfiguration UserConfig = YamlConfiguration.loadConfiguration(UserFile);
				UserConfig.set("color", "f");
				UserConfig.set("name", player.getName());
				UserConfig.set("uuid", player.getUniqueId().toString());
				UserConfig.save(UserFile);
			} catch(Exception exception) {
				exception.printStackTrace();
			}
		}
	}
	public FileConfiguration getUserFile() {
		return this.userConfig;
	}
	public void saveUserFile() {
		try {
			getUserFile().save(this.UserFile);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
}
