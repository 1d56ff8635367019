// Stand-in for the Bukkit API, which no registry here serves: only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final int typeId;
	private final int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type.getId());
	}

	public ItemStack(int typeId) {
		this(typeId, 1);
	}

	public ItemStack(int typeId, int amount) {
		this.typeId = typeId;
		this.amount = amount;
	}

	/** The material of this item's id, or null where the stand-in names none. */
	public Material getType() {
		for (Material material : Material.values()) {
			if (material.getId() == typeId) {
				return material;
			}
		}
		return null;
	}

	public int getTypeId() {
		return typeId;
	}

	public int getAmount() {
		return amount;
	}

	public ItemMeta getItemMeta() {
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}
}
