// Stand-in for the Bukkit API (not the real thing), written for SetColor's calls only.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
