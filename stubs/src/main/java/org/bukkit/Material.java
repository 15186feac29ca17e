// Stand-in for the Bukkit API (not the real thing), written for SetColor's calls only.
package org.bukkit;

public enum Material {
	STAINED_CLAY, EXP_BOTTLE
}
