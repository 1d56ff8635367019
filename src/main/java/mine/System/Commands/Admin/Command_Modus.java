/*
 * Sets a player's game mode from a number given as text. The sender's own change is answered with
 * configured messages, and a change to another player with fixed German text. One argument from a
 * player changes that player, and two arguments change the online player named by the second, also
 * from the console. The mode is matched as an exact string, so "01" or "survival" matches none of
 * the four cases and the command ends with no message and no change. A missing target or a wrong
 * argument count gets a configured error message.
 */
package mine.System.Commands.Admin;

import mine.System.Main.Class_Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sets the game mode by number. 0 is survival, 1 creative, 2 adventure and 3 spectator. One
 * argument sets the sender's mode, and two arguments set the mode of the player named second, also
 * from the console.
 */
public class Command_Modus implements CommandExecutor{
	
	private Class_Main plugin;

	public Command_Modus(Class_Main plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		CommandSender p = sender;
		if(p.hasPermission("System.Command.Modus")){
			// The four checks below are separate ifs rather than else-ifs; since the strings
			// differ, at most one of them can match.
			if(args.length==1 && p instanceof Player){
				if(args[0].equalsIgnoreCase("0")){
					String Modus0MSG = plugin.getConfig().getString("Config.commandmodus0");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Modus0MSG));
					((Player) p).setGameMode(GameMode.SURVIVAL);
				}
				if(args[0].equalsIgnoreCase("1")){
					String Modus1MSG = plugin.getConfig().getString("Config.commandmodus1");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Modus1MSG));
					((Player) p).setGameMode(GameMode.CREATIVE);
				}
				if(args[0].equalsIgnoreCase("2")){
					String Modus2MSG = plugin.getConfig().getString("Config.commandmodus2");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Modus2MSG));
					((Player) p).setGameMode(GameMode.ADVENTURE);
				}
				if(args[0].equalsIgnoreCase("3")){
					String Modus3MSG = plugin.getConfig().getString("Config.commandmodus3");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', Modus3MSG));
					((Player) p).setGameMode(GameMode.SPECTATOR);
				}
			}else if(args.length==2){
				// The target is the second argument and the first stays the mode number, so "2
				// Name" puts that player in adventure mode.
				Player p1 = Bukkit.getPlayer(args[1]);
				// For an unknown or offline name the mode argument is never inspected; moduserror
				// is sent instead.
				if(p1!=null){
					if(args[0].equalsIgnoreCase("0")){
						// Both sides are told: the sender gets the target's name, and the target
						// gets the sender's name.
						p.sendMessage("§aDu hast den Spieler §e" + p1.getName() + " §ain den §6SURVIVAL-Modus §agesetzt");
						p1.sendMessage("§aDu wurdest von dem Spieler §e" + p.getName() + " §ain den §6SURVIVAL-Modus §agesetzt");
						p1.setGameMode(GameMode.SURVIVAL);
					}
					if(args[0].equalsIgnoreCase("1")){
						p.sendMessage("§aDu hast den Spieler §e" + p1.getName() + " §ain den §6CREATIVE-Modus §agesetzt");
						p1.sendMessage("§aDu wurdest von dem Spieler §e" + p.getName() + " §ain den §6CREATIVE-Modus §agesetzt");
						p1.setGameMode(GameMode.CREATIVE);
					}
					if(args[0].equalsIgnoreCase("2")){
						p.sendMessage("§aDu hast den Spieler §e" + p1.getName() + " §ain den §6ADVENTURE-Modus §agesetzt");
						p1.sendMessage("§aDu wurdest von dem Spieler §e" + p.getName() + " §ain den §6ADVENTURE-Modus §agesetzt");
						p1.setGameMode(GameMode.ADVENTURE);
					}
					if(args[0].equalsIgnoreCase("3")){
						p.sendMessage("§aDu hast den Spieler §e" + p1.getName() + " §ain den §6SPECTATOR-Modus §agesetzt");
						p1.sendMessage("§aDu wurdest von dem Spieler §e" + p.getName() + " §ain den §6SPECTATOR-Modus §agesetzt");
						p1.setGameMode(GameMode.SPECTATOR);
					}
				}else{
					String ModusErrorMSG = plugin.getConfig().getString("Config.moduserror");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', ModusErrorMSG));
				}
			}else{
				// Any argument count other than one or two ends up here, and one argument from the
				// console.
				String ModusError2MSG = plugin.getConfig().getString("Config.moduserror2");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', ModusError2MSG));
			}
		}else{
			String NoPermMSG = plugin.getConfig().getString("Config.nopermission");
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', NoPermMSG));
		}
		return true;
	}
}
