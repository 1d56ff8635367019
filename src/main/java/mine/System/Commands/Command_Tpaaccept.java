/*
 * Accepts the teleport request waiting for the sending player, moves the requester to them, and
 * sends each side a configured success text. It reads and clears the entry that the request
 * command wrote to Class_Main.tpa, and keeps its own 15-second wait per player in abwarten. Any
 * argument gives tpaerror3, and a failure during the accept gives tpaerror4.
 */
package mine.System.Commands;

import java.util.HashMap;

import mine.System.Main.Class_Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Tpaaccept implements CommandExecutor {

	/**
	 * Maps an accepter's name to the time of their last attempt, in milliseconds; it is separate
	 * from the request command's map.
	 */
	public HashMap<String, Long> abwarten = new HashMap<String, Long>();
	private Class_Main plugin;

	public Command_Tpaaccept(Class_Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		
		if (p.hasPermission("System.Command.Tpaaccept")) {
			
			try {
				
				if (args.length == 0) {
					
					int cooldownTime = 15; 
					if(abwarten.containsKey(sender.getName())) {
						// Truncated seconds: an attempt at second 50 and now at 60 gives 50 + 15 -
						// 60 = 5 left.
						long secondsLeft = ((abwarten.get(sender.getName())/1000) + cooldownTime - System.currentTimeMillis()/1000);
						if(secondsLeft>0) {
							sender.sendMessage("§7[§cSystem§7] §cDu kannst diesen Command für §b"+secondsLeft+" §cSekunden nicht nutzen!");
							return true;
						  }
						}
					
					// This is stored before the request is looked up, so an attempt with nothing
					// pending still starts the 15-second wait.
					abwarten.put(sender.getName(),System.currentTimeMillis()); 
					
					// This finds and removes who asked the accepting player, so a request is
					// accepted once. The requester is moved to the accepter's location, not the
					// other way round.
					Player p1 = Class_Main.tpa.remove(p);
					// With no pending request p1 is null, so this call throws and the general
					// catch sends tpaerror4.
					p1.teleport(p.getLocation());

					String Tpa3MSG = (plugin.getConfig().getString("Config.commandtpasuccess1"));
					Tpa3MSG = Tpa3MSG.replace("[Player]", p.getName());
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Tpa3MSG));
					
					String Tpa4MSG = (plugin.getConfig().getString("Config.commandtpasuccess2"));
					// Here %Player% becomes the requester's own name, since this message goes to
					// the requester.
					Tpa4MSG = Tpa4MSG.replace("%Player%", p1.getName());
					p1.sendMessage(ChatColor.translateAlternateColorCodes('&', Tpa4MSG));

				}else {
					
					String TpaError3 = (plugin.getConfig().getString("Config.tpaerror3"));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', TpaError3));
					
				}
				
			} catch(CommandException e) {

				String TpaError4 = (plugin.getConfig().getString("Config.tpaerror4"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', TpaError4));
				
				e.printStackTrace();
				
			} catch (Exception e) {

				String TpaError4 = (plugin.getConfig().getString("Config.tpaerror4"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', TpaError4));
				
				e.printStackTrace();
				
			}
		}else {
			String TpaNoPerm2 = (plugin.getConfig().getString("Config.nopermission"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', TpaNoPerm2));
			
		}
		
		return true;
	}
}
