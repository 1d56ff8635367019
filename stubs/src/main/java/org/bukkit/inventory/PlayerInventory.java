// Stand-in for the Bukkit API, which no registry here serves: only what the plugin calls.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	public PlayerInventory(InventoryHolder holder) {
		super(holder, "Inventory", 36);
	}
}
