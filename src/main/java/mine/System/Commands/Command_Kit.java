/*
 * Opens a nine-slot "Kits" menu holding three swords named from config, and lets each player open
 * it once per 30 minutes. The wait is kept in the static Class_Main.Wartezeit map, keyed by player
 * name, so it lasts across calls. Any argument gets the configured kit error instead and does not
 * start the wait.
 */
package mine.System.Commands;

import mine.System.Main.Class_Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Command_Kit implements CommandExecutor {

	/**
	 * Replaced each time a menu opens, so it holds only the last menu built, whichever player
	 * opened it.
	 */
	public Inventory Inv = null;
	private Class_Main plugin;
	
	public Command_Kit(Class_Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		
		int cooldownTime = 30;
		if (Class_Main.Wartezeit.containsKey(p.getName())) {
		    // Both times are cut to whole minutes before subtracting. Stored at minute 100 and now
		    // at minute 110 gives 100 + 30 - 110 = 20 left. At minute 130 it gives 0, and the menu
		    // opens again.
		    long minutesLeft = ((Class_Main.Wartezeit.get(p.getName())/60000) + cooldownTime - System.currentTimeMillis()/60000);
		    if(minutesLeft>0) {
		      // Still cooling down
		      p.sendMessage("§7[§cSystem§7] §cDu kannst diesen Command für §b"+minutesLeft+" §cMinuten nicht nutzen!");
		      return true;
		    }
		}
		
		String KitName1MSG = (plugin.getConfig().getString("Config.kitname1")); 
		String KitName2MSG = (plugin.getConfig().getString("Config.kitname2"));
		String KitName3MSG = (plugin.getConfig().getString("Config.kitname3"));
		
		if (args.length == 0) {
				// Only an opened menu starts the 30-minute wait.
				Class_Main.Wartezeit.put(p.getName(), System.currentTimeMillis());
				Inv = p.getPlayer().getServer().createInventory(null, 9, "Kits");
				ItemStack stack = new ItemStack(Material.WOOD_SWORD);
				ItemMeta meta = stack.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', KitName1MSG));
				stack.setItemMeta(meta);

				ItemStack stack1 = new ItemStack(Material.GOLD_SWORD);
				ItemMeta meta1 = stack1.getItemMeta();
				meta1.setDisplayName(ChatColor.translateAlternateColorCodes('&', KitName2MSG));
				stack1.setItemMeta(meta1);

				ItemStack stack2 = new ItemStack(Material.IRON_SWORD);
				ItemMeta meta2 = stack2.getItemMeta();
				meta2.setDisplayName(ChatColor.translateAlternateColorCodes('&', KitName3MSG));
				stack2.setItemMeta(meta2);

				// Slots 1, 4 and 7 of the nine spread the swords out with gaps between them.
				Inv.setItem(1, stack);
				Inv.setItem(4, stack1);
				Inv.setItem(7, stack2);
				p.getPlayer().openInventory(Inv);
		} else {
			String KitErrorMSG = (plugin.getConfig().getString("Config.kiterror"));
			p.sendMessage(net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', KitErrorMSG));
		
		}
		return true;
		
	}
}
