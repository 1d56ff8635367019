// Stand-in for the Bukkit API, which no registry here serves: only what the plugin calls.
package org.bukkit;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/** The server's state: its plugin manager, the online players, and the console it prints to. */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final PrintStream out;

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(owner, title, size);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public void addPlayer(Player player) {
		players.put(player.getName().toLowerCase(), player);
	}

	public void removePlayer(Player player) {
		players.remove(player.getName().toLowerCase());
	}

	/** Prints one line on the console. */
	public void print(String line) {
		out.println(line);
	}
}
