/*
 * Prints help lists in chat for any sender, the console included, chosen by a single argument.
 * "Admin" needs the admin help permission and "User" needs none. Any other argument count gets the
 * configured help error, with [Player] replaced by the sender's name. A single word other than
 * those two prints nothing.
 */
package mine.System.Commands;

import mine.System.Main.Class_Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_Help implements CommandExecutor {

	
	private Class_Main plugin;

	public Command_Help(Class_Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		CommandSender p = sender;
		
		try {
			// Both keywords are compared ignoring case, so "admin" and "ADMIN" select the same
			// list.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("Admin")) {
					if (p.hasPermission("System.Command.Help.Admin")) {
						
						p.sendMessage("§7===§4Admin§7===");
						p.sendMessage("§7/Modus 0|1|2|3 §9Wechsel deinen Spielmodus");
						p.sendMessage("§7/Tp [Name] §9Teleportier dich zu einem Spieler");
						p.sendMessage("§7/heal [Name] §9Heile dich oder jemand anderen");
						
					}else {
						String NoPermMSG = (plugin.getConfig().getString("Config.nopermission"));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', NoPermMSG));
						
					}
			
				}
				
				if (args[0].equalsIgnoreCase("User")) {
					
					p.sendMessage("§7===§4User§7===");
					p.sendMessage("§7System >> §6Nützliche Befehle");
					p.sendMessage("§7/kits");
					p.sendMessage("§7/tpa");
					p.sendMessage("§7/msg");
				}
				
			}else {
				
				String HelpErrorMSG = (plugin.getConfig().getString("Config.helperror"));
				// This works for the console too, because getName belongs to CommandSender and not
				// only to Player.
				HelpErrorMSG = HelpErrorMSG.replace("[Player]", p.getName());
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', HelpErrorMSG));

			}
		}catch(CommandException e) {
			// The catch sends the same help error and also prints the stack trace to the server
			// console.
			String HelpErrorMSG = (plugin.getConfig().getString("Config.helperror"));
			HelpErrorMSG = HelpErrorMSG.replace("[Player]", p.getName());
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', HelpErrorMSG));
			e.printStackTrace();
		
		}
		return true;
		
	}

}
