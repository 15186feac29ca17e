// Stand-in for the Bukkit API (not the real thing), written for SetColor's calls only.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity {
	void openInventory(Inventory inventory);

	void closeInventory();
}
