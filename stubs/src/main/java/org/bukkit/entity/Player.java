// Stand-in for the Bukkit API (not the real thing), written for SetColor's calls only.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	String getName();

	UUID getUniqueId();

	boolean hasPermission(String node);
}
