/*
 * Tests the plugin end to end by typing console lines, then checking the printed text, the
 * players' state and the config file. Before each test the config file is deleted and the plugin's
 * two static maps are emptied. A fresh console then enables the plugin, and Alice joins as an
 * operator while Bob joins with no permissions. run() returns only what its own lines printed,
 * while enabled keeps what was printed during enabling. Player state is read back through
 * Bukkit.getPlayer, which looks players up on the most recently created server.
 */
package mine.System;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mine.System.Main.Class_Main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

import console.ConsoleServer;

/** Enables the plugin from plugin.yml on the stand-in console server and types console lines. */
public class SystemTest {

	/**
	 * The path is relative to the working directory. Deleting the file in start() means each
	 * enable begins with no file, so the plugin writes its defaults again.
	 */
	private static final File CONFIG = new File("plugins/System/config.yml");
	private static final String NOPERMISSION = "§cDazu hast du keine Rechte!";

	private ByteArrayOutputStream output;
	private ConsoleServer console;
	/**
	 * Holds the output printed during enabling, because run() resets the buffer and would lose it.
	 */
	private String enabled;

	@Before
	public void start() throws Exception {
		CONFIG.delete();
		// Both maps are static on Class_Main, so entries left by one test would still be there in
		// the next test in the same JVM.
		Class_Main.Wartezeit.clear();
		Class_Main.tpa.clear();
		enable();
		// Alice is an operator and passes every permission check; Bob has no permissions. The
		// permission tests depend on this difference.
		run("join Alice", "join Bob", "op Alice");
	}

	private void enable() throws Exception {
		output = new ByteArrayOutputStream();
		// Each enable gets its own buffer and console. The new console's Server registers itself
		// with Bukkit, so players from the old console are no longer found.
		console = new ConsoleServer(new PrintStream(output, true, "UTF-8"));
		console.enable(getClass().getClassLoader());
		enabled = output.toString("UTF-8");
	}

	/** Types the lines and gives back what the console printed for them. */
	private String run(String... lines) throws Exception {
		// Reset first so the returned text covers only these lines, not the lines of earlier
		// calls.
		output.reset();
		for (String line : lines) {
			console.handle(line);
		}
		return output.toString("UTF-8");
	}

	private static Player player(String name) {
		return Bukkit.getPlayer(name);
	}

	@Test
	public void enableWritesConfigAndRegistersCommands() throws Exception {
		assertTrue(enabled.contains("§aDas Plugin §bSystem §awurde erfolgreich aktiviert!"));
		assertTrue(enabled.contains("§bVersion: 1.0"));
		// The two files are compared as parsed YAML maps, so differences in quoting, spacing or
		// key order do not fail the check.
		Object bundled = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		assertEquals(bundled, new Yaml().load(Files.newInputStream(CONFIG.toPath())));
		for (String command : new String[] {"heal", "Modus", "Kits", "Tpa", "Tpaaccept", "Syshelp", "Tp", "msg",
				"TeamSpeak", "Webseite", "Clear", "Enderchest"}) {
			// Labels are typed in lower case, and the console prints Unknown command only when
			// plugin.getCommand finds no command. Alice is an operator, so a missing permission
			// cannot hide a registered command.
			assertFalse(command, run("Alice /" + command.toLowerCase()).contains("Unknown command"));
		}
		// A label the plugin does not register reaches Alice as Unknown command, with her name as
		// the prefix.
		assertTrue(run("Alice /fly").contains("[Alice] Unknown command"));
	}

	@Test
	public void editedMessageIsUsedAndDeletedKeyComesBack() throws Exception {
		// The file is replaced only after stop and before a new enable, so the plugin reads the
		// edited file when it starts. Alice and Bob are not online on the new console.
		run("stop");
		Files.write(CONFIG.toPath(), "Config:\n  joinmessage: '&eHallo [Player]'\n".getBytes(StandardCharsets.UTF_8));
		enable();
		// The edited joinmessage is used: [Player] becomes Carol and &e becomes §e.
		assertTrue(run("join Carol").contains("Join message: §eHallo Carol"));
		String config = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
		assertTrue(config.contains("Hallo [Player]"));
		// The quitmessage key was missing from the edited file. Enabling wrote it back with its
		// default value, while the edited joinmessage was kept.
		assertTrue(config.contains("quitmessage: '&7[&c-&7] &e[Player] &7hat den Server verlassen.'"));
	}

	@Test
	public void stopDisablesAndKeepsConfigEdits() throws Exception {
		Files.write(CONFIG.toPath(), "Config:\n  joinmessage: Hallo\n".getBytes(StandardCharsets.UTF_8));
		// handle returns false for stop, which disables the plugin.
		assertFalse(console.handle("stop"));
		assertTrue(output.toString("UTF-8").contains("§cDas Plugin §bSystem §cwurde erfolgreich deaktiviert!"));
		// The file matches the hand-written text byte for byte, so disabling did not rewrite the
		// config.
		assertEquals("Config:\n  joinmessage: Hallo\n", new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void playerEventsGetConfiguredMessages() throws Exception {
		assertTrue(run("die Alice").contains("Death message: §7[§cSystem§7] §eAlice §7ist gestorben."));
		assertTrue(run("kick Alice").contains("Kick reason: §7[§cSystem§7] §cAlice, du wurdest vom Server gekickt!"));
		assertTrue(run("quit Bob").contains("Quit message: §7[§c-§7] §eBob §7hat den Server verlassen."));
		assertTrue(run("join Carol").contains("Join message: §7[§a+§7] §eCarol §7hat den Server betreten."));
	}

	@Test
	public void healRestoresAndCoolsDown() throws Exception {
		// Lowers both health and food by 5, from 20 to 15, so the heal that follows has something
		// to restore.
		run("hurt Alice 5");
		assertTrue(run("Alice /heal").contains("[Alice] §7[§cSystem§7] §aDu wurdest geheilt!"));
		// A delta of 0 requires health to be exactly 20.0.
		assertEquals(20, player("Alice").getHealth(), 0);
		assertEquals(20, player("Alice").getFoodLevel());
		// A second /heal straight after the first is refused with the cooldown text.
		assertTrue(run("Alice /heal").contains("§cMinuten nicht nutzen!"));
		run("hurt Alice 5", "op Bob");
		// Bob is now an operator and has no cooldown of his own, so he can heal Alice while her
		// own /heal is still blocked.
		assertTrue(run("Bob /heal Alice").contains("[Alice] §aDu wurdest von dem Spieler §eBob §ageheilt!"));
		assertEquals(20, player("Alice").getHealth(), 0);
	}

	@Test
	public void healErrors() throws Exception {
		assertTrue(run("Alice /heal a b").contains("§cBenutze: /heal [Name]"));
		// The usage error just before did not stop this first heal.
		assertTrue(run("Alice /heal").contains("§aDu wurdest geheilt!"));
		run("op Bob");
		assertTrue(run("Bob /heal Nobody").contains("§cDieser Spieler ist nicht online!"));
	}

	@Test
	public void modusSetsGameMode() throws Exception {
		// In these tests, 1 selects CREATIVE and 3 selects SPECTATOR.
		assertTrue(run("Alice /modus 1").contains("§6CREATIVE-Modus"));
		assertEquals(GameMode.CREATIVE, player("Alice").getGameMode());
		assertTrue(run("Alice /modus 3 Bob").contains("[Bob] §aDu wurdest von dem Spieler §eAlice §ain den §6SPECTATOR-Modus"));
		assertEquals(GameMode.SPECTATOR, player("Bob").getGameMode());
		// When the console changes another player's mode, the message names the sender as CONSOLE.
		assertTrue(run("/modus 1 Bob").contains("[Bob] §aDu wurdest von dem Spieler §eCONSOLE"));
		assertEquals(GameMode.CREATIVE, player("Bob").getGameMode());
		// The console has no game mode of its own, so /modus without a target name gets the usage
		// text.
		assertTrue(run("/modus 1").contains("§cBenutze: /Modus"));
		assertTrue(run("Alice /modus 0 Nobody").contains("§cDieser Spieler ist nicht online!"));
		assertTrue(run("Alice /modus").contains("§cBenutze: /Modus"));
	}

	@Test
	public void kitsOpensMenuAndCoolsDown() throws Exception {
		run("Alice /kits");
		assertEquals("Kits", player("Alice").getOpenInventory().getName());
		// Slots 1, 4 and 7 hold the three kits. The ids 283 and 267 are GOLD_SWORD and IRON_SWORD
		// in the Material enum.
		assertEquals("§7Holz-Kit", player("Alice").getOpenInventory().getItem(1).getItemMeta().getDisplayName());
		assertEquals(283, player("Alice").getOpenInventory().getItem(4).getTypeId());
		assertEquals(267, player("Alice").getOpenInventory().getItem(7).getTypeId());
		assertTrue(run("Alice /kits").contains("§cMinuten nicht nutzen!"));
		// A wrong argument count gives the usage text. Bob can still open the menu on the next
		// line.
		assertTrue(run("Bob /kits x").contains("§cBenutze: /Kits"));
		run("Bob /kits");
		assertEquals("Kits", player("Bob").getOpenInventory().getName());
	}

	@Test
	public void kitClicksHandOutByTier() throws Exception {
		run("Bob /kits");
		// Clicking slot 0, which holds no kit, is cancelled and gives nothing.
		assertTrue(run("click Bob 0").contains("Click cancelled: true"));
		// Bob has neither Premium permission, so slots 4 and 7 are refused and Bob's inventory
		// stays empty.
		assertTrue(run("click Bob 4").contains(NOPERMISSION));
		assertTrue(run("click Bob 7").contains(NOPERMISSION));
		assertNull(player("Bob").getInventory().getItem(0));
		run("click Bob 1");
		assertEquals(272, player("Bob").getInventory().getItem(0).getTypeId());
		// The slot 1 kit put an item in Bob's slot 0 and closed the menu.
		assertNull(player("Bob").getOpenInventory());

		run("perm Bob System.Command.Kits.Premium", "perm Bob System.Command.Kits.PremiumPlus");
		// Cleared before each new /kits, otherwise the cooldown from the previous opening would
		// block the menu.
		Class_Main.Wartezeit.clear();
		run("Bob /kits", "click Bob 4");
		assertEquals(267, player("Bob").getInventory().getItem(10).getTypeId());
		Class_Main.Wartezeit.clear();
		run("Bob /kits", "click Bob 7");
		assertEquals(276, player("Bob").getInventory().getItem(20).getTypeId());
		assertEquals(55, player("Bob").getInventory().getItem(30).getAmount());

		// This chest has the same Kits title but a different holder and content. Its click is
		// neither cancelled nor rewarded, so the title alone does not make the plugin treat it as
		// the kit menu.
		Inventory chest = new Inventory(new InventoryHolder() {}, "Kits", 27);
		chest.setItem(0, new ItemStack(Material.WOOD_SWORD));
		player("Alice").openInventory(chest);
		assertTrue(run("click Alice 0").contains("Click cancelled: false"));
		assertNull(player("Alice").getInventory().getItem(0));
	}

	@Test
	public void tpaAndTpaacceptMoveRequester() throws Exception {
		// Alice is an operator, but Bob needs this permission to accept.
		run("perm Bob System.Command.Tpaaccept");
		String out = run("Alice /tpa Bob");
		assertTrue(out.contains("[Bob] §7[§cSystem§7] §eAlice §amöchte sich zu dir teleportieren."));
		assertTrue(out.contains("[Alice] §7[§cSystem§7] §aDu hast §eBob §aeine Teleportanfrage geschickt."));
		out = run("Bob /tpaaccept");
		assertTrue(out.contains("[Bob] §7[§cSystem§7] §eBob§a, du hast die Teleportanfrage angenommen."));
		assertTrue(out.contains("[Alice] §7[§cSystem§7] §eAlice§a, deine Teleportanfrage wurde angenommen."));
		// Player.teleport stores the target's Location object, so assertSame confirms that Alice
		// was moved onto Bob's location.
		assertSame(player("Bob").getLocation(), player("Alice").getLocation());
		// Accepting the request removes it from tpa.
		assertTrue(Class_Main.tpa.isEmpty());
	}

	@Test
	public void tpaErrorsAndCooldown() throws Exception {
		assertTrue(run("Alice /tpa").contains("§cBenutze: /Tpa [Name]"));
		assertTrue(run("Alice /tpa Nobody").contains("[Alice] §7[§cSystem§7] §cDieser Spieler ist nicht online!"));
		// A request to an offline player leaves no entry in tpa.
		assertTrue(Class_Main.tpa.isEmpty());
		assertTrue(run("Alice /tpa Bob").contains("eine Teleportanfrage geschickt."));
		// A second request a moment later is refused with the cooldown text, which counts in
		// seconds.
		assertTrue(run("Alice /tpa Bob").contains("§cSekunden nicht nutzen!"));
		assertTrue(run("Alice /tpaaccept x").contains("§cBenutze: /Tpaaccept"));
		// Alice has received no request, so there is nothing for her to accept.
		assertTrue(run("Alice /tpaaccept").contains("§cDu hast keine offene Teleportanfrage!"));
	}

	@Test
	public void newerTpaRequestReplacesOlder() throws Exception {
		// Alice and Bob both send Carol a request before Carol accepts. Only Bob, the later
		// sender, is moved.
		run("join Carol", "op Bob", "op Carol", "Alice /tpa Carol", "Bob /tpa Carol", "Carol /tpaaccept");
		assertSame(player("Carol").getLocation(), player("Bob").getLocation());
		// Joined players stand 100 blocks apart, so Alice keeps her own Location object.
		assertFalse(player("Carol").getLocation() == player("Alice").getLocation());
	}

	@Test
	public void syshelpShowsHelp() throws Exception {
		assertTrue(run("Bob /syshelp User").contains("[Bob] §7===§4User§7==="));
		// Bob, who is not an operator, can read the User help but not the Admin help.
		assertTrue(run("Bob /syshelp Admin").contains(NOPERMISSION));
		assertTrue(run("Alice /syshelp Admin").contains("§7/Modus 0|1|2|3"));
		// With no argument, the usage text is sent with the sender's name.
		assertTrue(run("Alice /syshelp").contains("§cAlice, benutze: /Syshelp Admin|User"));
	}

	@Test
	public void tpMovesSenderToTarget() throws Exception {
		assertTrue(run("Alice /tp Bob").contains("§aDu wurdest teleportiert!"));
		assertSame(player("Bob").getLocation(), player("Alice").getLocation());
		assertTrue(run("Alice /tp Nobody").contains("§cDieser Spieler ist nicht online!"));
		assertTrue(run("Alice /tp").contains("§cBenutze: /Tp [Name]"));
	}

	@Test
	public void msgReachesTargetOnlyWithText() throws Exception {
		String out = run("Alice /msg Bob hallo du");
		// The words after the target name are joined with single spaces to form the message text.
		assertTrue(out.contains("[Alice] §7[§6MSG§7] §eDu §7-> §eBob§7: hallo du"));
		assertTrue(out.contains("[Bob] §7[§6MSG§7] §eAlice §7-> §eDir§7: hallo du"));
		out = run("Alice /msg Bob");
		// The output is exactly one line, so Bob receives nothing when there is no message text.
		// Removing \r lets the check pass on systems whose line separator is \r\n.
		assertEquals("[Alice] §7[§cSystem§7] §cBenutze: /msg [Name] [Nachricht]\n", out.replace("\r", ""));
		assertTrue(run("Alice /msg Nobody hi").contains("§cDieser Spieler ist nicht online!"));
		assertTrue(run("Alice /msg").contains("§cBenutze: /msg"));
	}

	@Test
	public void teamSpeakAndWebseiteSendConfiguredTexts() throws Exception {
		assertTrue(run("Bob /teamspeak").contains("[Bob] §7[§cSystem§7] §aUnser TeamSpeak: §bts.example.org"));
		assertTrue(run("Bob /webseite").contains("[Bob] §7[§cSystem§7] §aUnsere Webseite: §bwww.example.org"));
	}

	@Test
	public void clearEmptiesInventories() throws Exception {
		// Taking the slot 1 kit puts an item in slot 0, so the clear has something to remove.
		run("Alice /kits", "click Alice 1");
		assertTrue(run("Alice /clear").contains("§aDas Inventar wurde geleert!"));
		assertNull(player("Alice").getInventory().getItem(0));
		// Cleared before each further /kits so that no cooldown entry keeps the menu from opening.
		Class_Main.Wartezeit.clear();
		run("Bob /kits", "click Bob 1");
		assertTrue(run("Alice /clear Bob").contains("§aDu hast das Inventar von §eBob §ageleert!"));
		assertNull(player("Bob").getInventory().getItem(0));
		Class_Main.Wartezeit.clear();
		run("Bob /kits", "click Bob 1");
		// The console can clear another player's inventory.
		assertTrue(run("/clear Bob").contains("§aDu hast das Inventar von §eBob §ageleert!"));
		assertNull(player("Bob").getInventory().getItem(0));
		assertTrue(run("/clear").contains("§cBenutze: /Clear"));
		// A name that is not online gets the usage text here, not the not-online message that
		// other commands send.
		assertTrue(run("Alice /clear Nobody").contains("§cBenutze: /Clear"));
		assertTrue(run("Alice /clear a b").contains("§cBenutze: /Clear"));
	}

	@Test
	public void enderchestOpens() throws Exception {
		assertTrue(run("Alice /enderchest").contains("§aDeine Enderchest wurde geöffnet!"));
		// The ender chest that was opened is the same object as the player's own ender chest.
		assertSame(player("Alice").getEnderChest(), player("Alice").getOpenInventory());
		assertTrue(run("Alice /enderchest x").contains("§cBenutze: /Enderchest"));
	}

	@Test
	public void commandsRefuseWithoutPermission() throws Exception {
		String out = run("Bob /heal", "Bob /modus 1", "Bob /tp Alice", "Bob /clear", "Bob /tpa Alice", "Bob /tpaaccept",
				"Bob /msg Alice hi", "Bob /enderchest");
		// Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
		// counts the refusals; 8 refusals give 9 pieces, one for each command typed. The text has
		// no regex special characters, so it matches itself literally.
		assertEquals(8, out.split(NOPERMISSION, -1).length - 1);
		// The refused /modus and /enderchest left Bob's game mode and open inventory unchanged.
		assertEquals(GameMode.SURVIVAL, player("Bob").getGameMode());
		assertNull(player("Bob").getOpenInventory());
	}
}
