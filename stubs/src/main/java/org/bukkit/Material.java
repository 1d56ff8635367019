// Stand-in for the Bukkit API, which no registry here serves: only what the plugin calls.
package org.bukkit;

public enum Material {
	WOOD_SWORD(268), GOLD_SWORD(283), IRON_SWORD(267);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
