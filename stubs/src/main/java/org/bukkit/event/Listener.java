// Stand-in for the Bukkit API (not the real thing), written for SetColor's calls only.
package org.bukkit.event;

public interface Listener {
}
