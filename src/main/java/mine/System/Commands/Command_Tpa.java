/*
 * Records a teleport request from the sending player to a named online player and tells both sides
 * with configured texts. The pending request goes into the shared Class_Main.tpa map, keyed by the
 * target with the requester as value, where the accept command later reads it. Each requester
 * waits 15 seconds between stored requests, tracked in this instance's abwarten2 map.
 */
package mine.System.Commands;

import java.util.HashMap;

import mine.System.Main.Class_Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Tpa implements CommandExecutor  {

	/**
	 * Maps a requester's name to the time of their last stored request, in milliseconds.
	 */
	public HashMap<String, Long> abwarten2 = new HashMap<String, Long>();
	private Class_Main plugin;

	public Command_Tpa(Class_Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		
		if (p.hasPermission("System.Command.Tpa")) {
			if (args.length == 1) {
				try {
					int cooldownTime = 15; 
					if(abwarten2.containsKey(sender.getName())) {
						// Seconds are truncated on both sides: a last request at second 200 and
						// now at 207 gives 200 + 15 - 207 = 8 seconds left.
						long secondsLeft = ((abwarten2.get(sender.getName())/1000) + cooldownTime - System.currentTimeMillis()/1000);
						if(secondsLeft>0) {
							sender.sendMessage("§7[§cSystem§7] §cDu kannst diesen Command für §b"+secondsLeft+" §cSekunden nicht nutzen!");
							return true;
						  }
						}
					
					// An offline name yields null here. The exception that follows is answered
					// with tpaerror1 in the catch, before the request or the wait is stored.
					Player p1 = Bukkit.getPlayer(args[0]);
					
					String TpaMSG = (plugin.getConfig().getString("Config.commandtparequest"));
					TpaMSG = TpaMSG.replace("[Player]", p.getName());
					TpaMSG = TpaMSG.replace("%Player%", p1.getName());
					
					String Tpa2MSG = (plugin.getConfig().getString("Config.commandtparequest2"));
					Tpa2MSG = Tpa2MSG.replace("[Player]", p.getName());
					Tpa2MSG = Tpa2MSG.replace("%Player%", p1.getName());
					
					// A target holds only one pending request, so a newer requester for the same
					// target replaces the older one.
					Class_Main.tpa.put(p1, p);
					// The wait starts only after the request is stored, so a failed lookup does
					// not block a retry.
					abwarten2.put(sender.getName(),System.currentTimeMillis()); 
					
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', TpaMSG));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Tpa2MSG));

					} catch (Exception ex) {
						String TpaErrorMSG = (plugin.getConfig().getString("Config.tpaerror1"));
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', TpaErrorMSG));
							
						}
				
			}else {
				String TpaError2MSG = (plugin.getConfig().getString("Config.tpaerror2"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', TpaError2MSG));
				
			}
			
		}else {
			String TpaNoPerm = (plugin.getConfig().getString("Config.nopermission"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', TpaNoPerm));
			
		}
		return true;
	}
					
}
