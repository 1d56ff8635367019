/*
 * Sends a private message from one online player to another: the first argument names the
 * receiver, and the rest is the text. Sender and receiver each get the text behind their own
 * configured prefix, where [Player] becomes the sender's name and %Player% the receiver's. A lone
 * name or no arguments give msgerror, an offline name gives msgerror2, and a player without the
 * permission gets the no-permission text.
 */
package mine.System.Commands;

import mine.System.Main.Class_Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Msg implements CommandExecutor {

	private Class_Main plugin;

	public Command_Msg(Class_Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		if (!(sender instanceof Player)) {
			return true;
			
		}
		
		Player p = (Player) sender;
		
		if (p.hasPermission("System.Command.Msg")) {
			String msg = "";
			
			// Each word gets a leading space, so "/msg Name hi there" yields " hi there", which is
			// appended right after the colored prefix.
			for(int i=1; i<args.length; i++) {
				msg += (" " + args[i]);
			}
			
			// With only a name there is no text to send, so the sender gets the error alone.
			if (args.length == 1) {
				String MsgErrorMSG = (plugin.getConfig().getString("Config.msgerror"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MsgErrorMSG));
			} else if (args.length >= 1) {
				
				// This branch is reached only with two or more arguments, since a single one is
				// handled above; zero arguments fall through to the last branch.
				Player p1 = Bukkit.getPlayer(args[0]);
				
				if (p1 == null) {
					String MsgError2MSG = (plugin.getConfig().getString("Config.msgerror2"));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', MsgError2MSG));
					
				}
				
				if (p1 instanceof Player) {
					
					String MsgMSG = (plugin.getConfig().getString("Config.commandmsgsend"));
					MsgMSG = MsgMSG.replace("[Player]", p.getName());
					MsgMSG = MsgMSG.replace("%Player%", p1.getName());
					
					String Msg2MSG = (plugin.getConfig().getString("Config.commandmsgget"));
					Msg2MSG = Msg2MSG.replace("[Player]", p.getName());
					Msg2MSG = Msg2MSG.replace("%Player%", p1.getName());
					
					 p.sendMessage(ChatColor.translateAlternateColorCodes('&', MsgMSG) + msg);
					 p1.sendMessage(ChatColor.translateAlternateColorCodes('&', Msg2MSG) + msg);
					
				}
				
			} else {
				
				String MsgErrorMSG = (plugin.getConfig().getString("Config.msgerror"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MsgErrorMSG));
			}
			
		}else {
			
			String MsgNoPerm = (plugin.getConfig().getString("Config.nopermission"));	
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MsgNoPerm));
		}
		return true;
		
	
	}
}
