/*
 * Teleports the sending player to the online player named in the only argument. Console senders
 * get no reply. A missing target and any argument count other than one each get their own
 * configured error. Success messages pass through Bukkit's ChatColor and errors through
 * BungeeCord's, and both turn '&' codes into colour codes.
 */
package mine.System.Commands.Admin;

import mine.System.Main.Class_Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Teleport implements CommandExecutor{

	private Class_Main plugin;

	public Command_Teleport(Class_Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		if(p.hasPermission("System.Command.Teleport")){
			if(args.length==1){
				Player p1 = Bukkit.getPlayer(args[0]);
				if(p1!=null){
					// Moves the sender to the target's current location; the target is not told.
					p.teleport(p1);
					String TeleportMSG = plugin.getConfig().getString("Config.commandteleport");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', TeleportMSG));
				}else{
					String TeleportErrorMSG = plugin.getConfig().getString("Config.teleporterror1");
					p.sendMessage(net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', TeleportErrorMSG));
				}
			}else{
				String TeleportError2MSG = plugin.getConfig().getString("Config.teleporterror2");
				p.sendMessage(net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', TeleportError2MSG));
			}
		}else{
			String NoPermMSG = plugin.getConfig().getString("Config.nopermission");
			p.sendMessage(net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', NoPermMSG));
		}
		return true;
	}
}
