/*
 * Opens a player's own ender chest, after a configured message, when they have the enderchest
 * permission and give no arguments. Console senders are ignored. Any argument gets a configured
 * error instead, and a player without the permission gets the shared no-permission text.
 */
package mine.System.Commands;

import mine.System.Main.Class_Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Enderchest implements CommandExecutor {

	private Class_Main plugin;
	
	public Command_Enderchest(Class_Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders get no reply; returning true stops the server from printing the usage
		// text.
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		
		if (p.hasPermission("System.Command.Enderchest")) {
			if (args.length == 0) {
				String EnderchestMSG = (plugin.getConfig().getString("Config.commandenderchest"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', EnderchestMSG));
				p.openInventory(p.getEnderChest());
				
			} else {
				String EnderchestError = (plugin.getConfig().getString("Config.enderchesterror"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', EnderchestError));
				
			}
		}else {
			String noperm = (plugin.getConfig().getString("Config.nopermission"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', noperm));
			
		}
		return true;
		
	}
}
