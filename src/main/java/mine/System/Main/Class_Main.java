/*
 * Plugin entry point that binds each command executor to its command name, acts as its own event
 * listener and formats join, quit, kick and death messages from the config. On enable it logs the
 * plugin's name, authors and version, registers the listener, binds the executors and then loads
 * the config. Each executor gets this plugin so it can read its messages from the same config. The
 * event handlers replace the placeholder [Player] with the player's name and translate '&' colour
 * codes, and the click handler hands out the items of the kit menu.
 */
package mine.System.Main;

import java.util.HashMap;

import mine.System.Commands.Admin.Command_Clear;
import mine.System.Commands.Admin.Command_Heal;
import mine.System.Commands.Admin.Command_Modus;
import mine.System.Commands.Admin.Command_Teleport;
import mine.System.Commands.Command_Enderchest;
import mine.System.Commands.Command_Help;
import mine.System.Commands.Command_Kit;
import mine.System.Commands.Command_Msg;
import mine.System.Commands.Command_TeamSpeak;
import mine.System.Commands.Command_Tpa;
import mine.System.Commands.Command_Tpaaccept;
import mine.System.Commands.Command_Webseite;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Class_Main extends JavaPlugin implements Listener{   

	/**
	 * Two public static maps hold state any class can reach: Wartezeit maps a string to a long,
	 * and tpa maps one player to another.
	 */
	public static HashMap<String, Long> Wartezeit = new HashMap<String, Long>();
	public static HashMap<Player, Player> tpa = new HashMap<Player, Player>();
	
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§aDas Plugin §b" + this.getDescription().getName() + " §awurde erfolgreich aktiviert!");
		Bukkit.getConsoleSender().sendMessage("§bAuthor: " + this.getDescription().getAuthors());
		Bukkit.getConsoleSender().sendMessage("§bVersion: " + this.getDescription().getVersion());
		// Passing this as both listener and plugin makes the @EventHandler methods of this class
		// receive events.
		this.getServer().getPluginManager().registerEvents(this,this);
		registerCommands();
		// Executors and handlers read getConfig() only when they run, so loading after
		// registration still gives the first command the defaults.
		loadConfig();
	}
	
	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage("§cDas Plugin §b" + this.getDescription().getName() + " §cwurde erfolgreich deaktiviert!");
		Bukkit.getConsoleSender().sendMessage("§bAuthor: " + this.getDescription().getAuthors());
		Bukkit.getConsoleSender().sendMessage("§bVersion: " + this.getDescription().getVersion());
	}
	
	/**
	 * getCommand returns null for a name not declared in the plugin description, so each name here
	 * must be declared there, or setExecutor throws and enabling fails.
	 */
	public void registerCommands(){
		Command_Heal cHeal = new Command_Heal(this);
		getCommand("heal").setExecutor(cHeal);
		
		Command_Modus cGamemode = new Command_Modus(this);
		getCommand("Modus").setExecutor(cGamemode);
		
		Command_Kit cKit = new Command_Kit(this);
		getCommand("Kits").setExecutor(cKit);
		
		Command_Tpa cTpa = new Command_Tpa(this);
		getCommand("Tpa").setExecutor(cTpa);
		
		Command_Tpaaccept cTpaaccept = new Command_Tpaaccept(this);
		getCommand("Tpaaccept").setExecutor(cTpaaccept);
		
		Command_Help cHelp = new Command_Help(this);
		getCommand("Syshelp").setExecutor(cHelp);
		
		Command_Teleport cTeleport = new Command_Teleport(this);
		getCommand("Tp").setExecutor(cTeleport);
		
		Command_Msg cMsg = new Command_Msg(this);
		getCommand("msg").setExecutor(cMsg);
		
		Command_TeamSpeak cTeamSpeak = new Command_TeamSpeak(this);
		getCommand("TeamSpeak").setExecutor(cTeamSpeak);
		
		Command_Webseite cWebseite = new Command_Webseite(this);
		getCommand("Webseite").setExecutor(cWebseite);
		
		Command_Clear cClear = new Command_Clear(this);
		getCommand("Clear").setExecutor(cClear);
		
		Command_Enderchest cEnderchest = new Command_Enderchest(this);
		getCommand("Enderchest").setExecutor(cEnderchest);
	}
	
	public void loadConfig(){
		// Copies any key from the bundled default config that is missing in the loaded one and
		// keeps values already set, then writes the result to disk. A newly added message key
		// therefore appears in an existing config file on the next start.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		// Each handler needs its key to be present, because getString returns null for a missing
		// key and replace would then throw. Unlike Command_Clear's %Player%, these messages use
		// [Player], and every occurrence is replaced.
		String JoinMSG = getConfig().getString("Config.joinmessage");
		JoinMSG = JoinMSG.replace("[Player]", p.getName());
		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', JoinMSG));
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		Player p = e.getPlayer();
		String QuitMSG = getConfig().getString("Config.quitmessage");
		QuitMSG = QuitMSG.replace("[Player]", p.getName());
		e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', QuitMSG));
	}
	
	@EventHandler
	public void onKick(PlayerKickEvent e){
		Player p = e.getPlayer();
		String KickMSG = getConfig().getString("Config.kickmessage");
		KickMSG = KickMSG.replace("[Player]", p.getName());
		// Every kick shows the same configured reason in place of the one given by whoever kicked.
		e.setReason(ChatColor.translateAlternateColorCodes('&', KickMSG));
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		Player p = e.getEntity();
		String DeathMSG = getConfig().getString("Config.deathmessage");
		DeathMSG = DeathMSG.replace("[Player]", p.getName());
		e.setDeathMessage(ChatColor.translateAlternateColorCodes('&', DeathMSG));
	}
	
	/**
	 * Handles clicks in the kit menu. The menu is recognised by its title "Kits", compared
	 * case-insensitively, and by having no holder, as /Kits creates it; a chest has one.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e){
		// getWhoClicked returns a HumanEntity; the cast assumes the clicker is a player.
		Player p = (Player)e.getWhoClicked();
		if(e.getInventory().getHolder()==null && e.getInventory().getName().equalsIgnoreCase("Kits")){
			// The event is cancelled before any other check, so nothing can be moved into or out
			// of the menu. This includes clicks on empty slots and, since getInventory is the top
			// inventory, clicks in the player's own inventory below it.
			e.setCancelled(true);
			if(e.getCurrentItem()==null){
				return;
			}
			// The wooden sword kit needs no permission. The golden and iron sword kits each need
			// their own node, and holding one does not grant the other.
			if(e.getCurrentItem().getType()==Material.WOOD_SWORD){
				// Items by numeric id: stone tools, chainmail armour, golden apple, cooked porkchops
				p.getInventory().addItem(new ItemStack(272));
				p.getInventory().addItem(new ItemStack(274));
				p.getInventory().addItem(new ItemStack(275));
				p.getInventory().addItem(new ItemStack(273));
				p.getInventory().addItem(new ItemStack(302));
				p.getInventory().addItem(new ItemStack(303));
				p.getInventory().addItem(new ItemStack(304));
				p.getInventory().addItem(new ItemStack(305));
				p.getInventory().addItem(new ItemStack(322));
				p.getInventory().addItem(new ItemStack(320, 10));
				// The menu closes only after a grant; a refused premium click leaves it open with
				// the no-permission message.
				p.closeInventory();
			}else if(e.getCurrentItem().getType()==Material.GOLD_SWORD){
				if(p.hasPermission("System.Command.Kits.Premium")){
					// Items by numeric id: iron tools, iron armour, golden apples, cooked porkchops
					p.getInventory().addItem(new ItemStack(267));
					p.getInventory().addItem(new ItemStack(257));
					p.getInventory().addItem(new ItemStack(258));
					p.getInventory().addItem(new ItemStack(256));
					p.getInventory().addItem(new ItemStack(306));
					p.getInventory().addItem(new ItemStack(307));
					p.getInventory().addItem(new ItemStack(308));
					p.getInventory().addItem(new ItemStack(309));
					p.getInventory().addItem(new ItemStack(322, 3));
					p.getInventory().addItem(new ItemStack(320, 20));
					p.closeInventory();
				}else{
					String KitNoPerm1 = getConfig().getString("Config.nopermission");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', KitNoPerm1));
				}
			}else if(e.getCurrentItem().getType()==Material.IRON_SWORD){
				if(p.hasPermission("System.Command.Kits.PremiumPlus")){
					// Items by numeric id: diamond tools, diamond armour, golden apples, cooked porkchops, XP bottles
					p.getInventory().addItem(new ItemStack(276));
					p.getInventory().addItem(new ItemStack(278));
					p.getInventory().addItem(new ItemStack(279));
					p.getInventory().addItem(new ItemStack(277));
					p.getInventory().addItem(new ItemStack(310));
					p.getInventory().addItem(new ItemStack(311));
					p.getInventory().addItem(new ItemStack(312));
					p.getInventory().addItem(new ItemStack(313));
					p.getInventory().addItem(new ItemStack(322, 6));
					p.getInventory().addItem(new ItemStack(320, 40));
					p.getInventory().addItem(new ItemStack(384, 55));
					p.closeInventory();
				}else{
					String KitNoPerm2 = getConfig().getString("Config.nopermission");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', KitNoPerm2));
				}
			}
		}
	}
}
