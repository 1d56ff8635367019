/*
 * Replies to the command with the text at Config.commandwebseite in the plugin's config, turning &
 * color codes into § codes, ignoring any arguments and always returning true.
 */
package mine.System.Commands;

import mine.System.Main.Class_Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Command_Webseite implements CommandExecutor {

	private Class_Main plugin;
	
	public Command_Webseite(Class_Main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String WebseiteMSG = (plugin.getConfig().getString("Config.commandwebseite"));
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', WebseiteMSG));
		return true;
		
	}
}
