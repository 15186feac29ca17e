// Stand-in for the Bukkit API (not the real thing), written for SetColor's calls only.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
