// Stand-in for the Bukkit API (not the real thing), written for SetColor's calls only.
package org.bukkit;

public class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}
}
