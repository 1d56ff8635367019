// Stand-in for the Bukkit API, which no registry here serves: only what the plugin calls.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
