package mine.System.Commands.Admin;

import mine.System.Main.Class_Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles the clear command. With no arguments it empties the sender's own inventory. With one
 * argument it empties that online player's inventory, also from the console. Any other count,
 * or no argument from the console, sends the clearerror message.
 */
public class Command_Clear implements CommandExecutor{

	private Class_Main plugin;

	public Command_Clear(Class_Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		CommandSender p = sender;
		if(p.hasPermission("System.Command.Clear")){
			if(args.length==1){
				Player p1 = Bukkit.getPlayer(args[0]);
				if(p1==null){
					String ClearErrorMSG = plugin.getConfig().getString("Config.clearerror");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', ClearErrorMSG));
					return true;
				}
				// Only the main inventory is cleared here, since getInventory() is the player
				// inventory and not the ender chest.
				p1.getInventory().clear();
				String ClearMSG = plugin.getConfig().getString("Config.commandclearplayer");
				// This template uses %Player%, whereas the event messages in Class_Main use
				// [Player].
				ClearMSG = ClearMSG.replace("%Player%", p1.getName());
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', ClearMSG));
				
				// When clearing someone else, the sender also gets the commandclear message, so
				// two messages arrive.
				String Clear1MSG = plugin.getConfig().getString("Config.commandclear");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Clear1MSG));
			}else if(args.length==0 && p instanceof Player){
				String Clear1MSG = plugin.getConfig().getString("Config.commandclear");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Clear1MSG));
				((Player) p).getInventory().clear();
			}else{
				String ClearErrorMSG = plugin.getConfig().getString("Config.clearerror");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', ClearErrorMSG));
			}
		}else{
			String NoPermMSG = plugin.getConfig().getString("Config.nopermission");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', NoPermMSG));
		}
		return true;
	}
}
