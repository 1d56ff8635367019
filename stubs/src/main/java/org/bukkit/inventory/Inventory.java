// Stand-in for the Bukkit API, which no registry here serves: only what the plugin calls.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final InventoryHolder holder;
	private final String name;
	private final ItemStack[] items;

	public Inventory(InventoryHolder holder, String name, int size) {
		this.holder = holder;
		this.name = name;
		this.items = new ItemStack[size];
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	/** Puts the item into the first empty slot; in a full inventory it is lost. */
	public void addItem(ItemStack item) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				items[i] = item;
				return;
			}
		}
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
