/*
 * Restores health and food to 20, either for the sending player or for an online player named in
 * the single argument, and allows each sender one heal per 30 minutes. The cooldowns map, keyed by
 * sender name, is checked before the arguments are parsed, so a sender who is still waiting is
 * refused whatever they type. Only a completed heal writes a new timestamp. Console senders pass
 * the first check and get no reply.
 */
package mine.System.Commands.Admin;

import java.util.HashMap;

import mine.System.Main.Class_Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Heal implements CommandExecutor{

	/**
	 * Maps a sender name to the time in milliseconds of that sender's last heal. Nothing in this
	 * class removes entries, so a stored time is only ever replaced by a later heal.
	 */
	public HashMap<String, Long> cooldowns = new HashMap<String, Long>();
	private Class_Main plugin;
	   
	public Command_Heal(Class_Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player) sender;	
			if(p.hasPermission("System.Command.Heal")){  
				int cooldownTime = 30; // Minuten
				if(cooldowns.containsKey(sender.getName())){							
					// Both timestamps are floored to whole minutes, so the wait is counted in
					// minutes. For example, stored minute 100 and current minute 112 give 100 + 30
					// - 112 = 18. Partial minutes can shift the result by up to one.
					long minutesLeft = (cooldowns.get(sender.getName())/60000) + cooldownTime - (System.currentTimeMillis()/60000);
					if(minutesLeft>0){
						sender.sendMessage("§7[§cSystem§7] §cDu kannst diesen Command für §b" + minutesLeft + " §cMinuten nicht nutzen!");
						return true;
					}
				}
				if(args.length==1){
					Player p1 = Bukkit.getPlayer(args[0]);
					if(p1!=null){
						// Only a heal that happens starts the cooldown.
						cooldowns.put(sender.getName(), System.currentTimeMillis()); 
						// Health is set to the fixed value 20, not to the player's own maximum.
						p1.setHealth(20);
						p1.setFoodLevel(20);
						p1.sendMessage("§aDu wurdest von dem Spieler §e" + p.getName() + " §ageheilt!");
						p.sendMessage("§aDu hast den Spieler §e" + p1.getName() + " §aerfolgreich geheilt!");
					}else{
						String HealError2MSG = plugin.getConfig().getString("Config.healerror2");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', HealError2MSG));
					}
				}else if(args.length==0){
					cooldowns.put(sender.getName(), System.currentTimeMillis()); 
					p.setHealth(20);
					p.setFoodLevel(20);
					String HealMSG = plugin.getConfig().getString("Config.commandheal");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', HealMSG));
				}else{
					String HealErrorMSG = plugin.getConfig().getString("Config.healerror1");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', HealErrorMSG));
				}
			}else{
				String NoPermMSG = plugin.getConfig().getString("Config.nopermission");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', NoPermMSG));
			}
		}
		return true;
	}
}
