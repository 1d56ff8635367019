// Stand-in for the Bukkit server, which no registry here serves: a console that hosts one plugin jar.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads the plugin's plugin.yml, creates and enables its main class, then takes one line at a time:
 * join, quit, kick, die, op, perm, hurt, click and show with a player's name, "NAME /COMMAND ARGS...",
 * "/COMMAND ARGS..." from the console itself, and stop.
 */
public class ConsoleServer {

	private final Server server;
	private JavaPlugin plugin;
	private int joined;

	public ConsoleServer(PrintStream out) {
		server = new Server(out);
	}

	/** Loads the plugin that the class loader's plugin.yml names and enables it. */
	public void enable(ClassLoader loader) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		// A Bukkit server creates and enables plugins through its plugin loader; here the console
		// calls init and onEnable itself.
		plugin.init(server, description);
		plugin.onEnable();
	}

	/** Carries out one console line; false after stop. */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			plugin.onDisable();
			return false;
		}
		if (words[0].startsWith("/")) {
			try {
				command(server.getConsoleSender(), words, 0);
			} catch (RuntimeException e) {
				server.print("Error: " + e);
			}
			return true;
		}
		if (words.length < 2) {
			server.print("Lines: join|quit|kick|die|op|show NAME, perm NAME NODE, hurt NAME N, click NAME SLOT, [NAME] /COMMAND ARGS..., stop");
			return true;
		}
		if (words[0].equals("join")) {
			// In Bukkit, Player is an interface that the server implements; here the console
			// builds each player itself. Each new player stands 100 blocks further along x than
			// the one before.
			Player player = new Player(server, words[1], new Location(100 * joined++, 64, 0));
			server.addPlayer(player);
			PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
			server.getPluginManager().callEvent(event);
			server.print("Join message: " + event.getJoinMessage());
			return true;
		}
		Player player = server.getPlayer(words[words[1].startsWith("/") ? 0 : 1]);
		if (player == null) {
			server.print("Not online: " + line);
			return true;
		}
		try {
			run(player, words);
		} catch (RuntimeException e) {
			server.print("Error: " + e);
			e.printStackTrace();
		}
		return true;
	}

	private void run(Player player, String[] words) {
		if (words[1].startsWith("/")) {
			command(player, words, 1);
		} else if (words[0].equals("quit")) {
			PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
			server.getPluginManager().callEvent(event);
			server.removePlayer(player);
			server.print("Quit message: " + event.getQuitMessage());
		} else if (words[0].equals("kick")) {
			PlayerKickEvent event = new PlayerKickEvent(player, "Kicked by an operator");
			server.getPluginManager().callEvent(event);
			server.removePlayer(player);
			server.print("Kick reason: " + event.getReason());
		} else if (words[0].equals("die")) {
			PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
			server.getPluginManager().callEvent(event);
			server.print("Death message: " + event.getDeathMessage());
		} else if (words[0].equals("op")) {
			player.setOp(true);
		} else if (words[0].equals("perm")) {
			player.addPermission(words[2]);
		} else if (words[0].equals("hurt")) {
			int amount = Integer.parseInt(words[2]);
			// The console clamps at zero itself. Here setHealth stores any value, whereas Bukkit's
			// throws for health below zero or above the maximum.
			player.setHealth(Math.max(0, player.getHealth() - amount));
			player.setFoodLevel(Math.max(0, player.getFoodLevel() - amount));
		} else if (words[0].equals("click")) {
			Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
			InventoryClickEvent event = new InventoryClickEvent(player, inventory, Integer.parseInt(words[2]));
			server.getPluginManager().callEvent(event);
			server.print("Click cancelled: " + event.isCancelled());
		} else if (words[0].equals("show")) {
			server.print(player.getName() + ": health " + player.getHealth() + ", food " + player.getFoodLevel()
					+ ", " + player.getGameMode() + ", at " + player.getLocation());
			show(player.getInventory());
			if (player.getOpenInventory() != null) {
				server.print("Open:");
				show(player.getOpenInventory());
			}
		} else {
			server.print("Unknown line: " + String.join(" ", words));
		}
	}

	/** Runs the command at words[at] with the words after it, as the sender typed it. */
	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			// Bukkit's PluginCommand.execute also checks the command's permission and sends the
			// usage text when the executor returns false; here the call goes straight to the
			// executor.
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	private void show(Inventory inventory) {
		server.print(inventory.getName() + " (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				String name = item.getItemMeta().getDisplayName();
				server.print("  " + slot + ": id " + item.getTypeId() + " x" + item.getAmount() + (name == null ? "" : " " + name));
			}
		}
	}

	/** java -jar this.jar plugin.jar: enables the plugin and reads console lines until stop or the end of input. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		ConsoleServer console = new ConsoleServer(out);
		console.enable(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ConsoleServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line = in.readLine();
		while (console.handle(line == null ? "stop" : line)) {
			line = in.readLine();
		}
	}
}
