/*
 * End-to-end tests that enable the plugin through ConsoleServer, type console lines and compare
 * the captured standard output with the exact coloured messages the commands send. Before each
 * test the data files are deleted and the server restarted, so the defaults are written again and
 * no player is online. The record helper writes a player's level, points and cap straight into the
 * YAML files before commands read them. Chat lines carry a "[name] " prefix and action-bar text
 * "[name action bar] ", as the stub senders print them.
 */
package me.level.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import level.api.LevelAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives the console server from stubs/ as the README's start does, in target/.
public class LevelTest {
	static final String BOLD = ChatColor.BOLD.toString();
	/**
	 * These are the same relative paths the plugin uses, so the tests read and write the plugin's
	 * own files.
	 */
	static final File Data = new File("plugins\\Level\\leveldata.yml");
	static final File Points = new File("plugins\\Level\\pointsdata.yml");
	static final File Config = new File("plugins\\Level\\config.yml");
	static final File levelsconfig = new File("plugins\\Level\\levelsconfig.yml");

	@BeforeEach
	void start() throws Exception
	{
		// The result of delete is ignored because an absent file is fine; removing the files makes
		// onEnable write fresh defaults, since Main only writes missing files.
		for (File file : new File[] {Data, Points, Config, levelsconfig})
		{
			file.delete();
		}
		// Starting also forgets all joined players and registers a new plugin manager, so
		// listeners from earlier tests do not fire twice.
		ConsoleServer.start();
	}

	/**
	 * Points System.out at a buffer while the lines are typed and restores it in finally, even
	 * when a line throws, then returns everything that was printed.
	 */
	static String type(String... lines) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			for (String line : lines)
			{
				ConsoleServer.type(line);
			}
		} finally {
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Writes the level as a string and the points and cap as ints, the same shapes Join writes for
	 * a new player; loading first keeps other players' entries.
	 */
	static void record(String name, String level, int points, int max) throws Exception
	{
		YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);
		Datacfg.set(name, level);
		Datacfg.save(Data);
		YamlConfiguration Pointscfg = YamlConfiguration.loadConfiguration(Points);
		Pointscfg.set(name, points);
		Pointscfg.set(name + "_max", max);
		Pointscfg.save(Points);
	}

	/**
	 * Builds the expected second line of a level display; for example, points(GRAY, "0/10") gives
	 * grey bold "Points: 0/10" and a newline.
	 */
	static String points(ChatColor colour, String points)
	{
		return colour + BOLD + "Points: " + points + "\n";
	}

	@Test
	void enablingWritesDefaultsAndRegistersCommands() throws Exception
	{
		assertTrue(YamlConfiguration.loadConfiguration(Config).getBoolean("Show Plugin Maker Name In /level"));
		// 10 is the level-0 cap, (0+1)*10.
		assertEquals(10, YamlConfiguration.loadConfiguration(levelsconfig).getInt("0"));
		String notPlayer = "[console] " + ChatColor.RED + BOLD + "You need to be a player!\n";
		assertEquals(notPlayer, type("console /stats"));
		assertEquals(notPlayer, type("console /level"));
	}

	@Test
	void joinRecordsLevelZeroAndPrefixesTheNameTag() throws Exception
	{
		// list prints each team prefix followed by the name, so a new player shows as grey " 0
		// Jo".
		assertEquals(ChatColor.GRAY + " 0 Jo\n", type("join Jo", "list"));
		assertEquals("[Jo] " + ChatColor.AQUA + BOLD + "Your Level!" + BOLD + " > " + ChatColor.GRAY + "0\n[Jo] " + points(ChatColor.GRAY, "0/10"), type("Jo /stats"));
		// 10 points reach Jo's level-0 cap of 10, so Jo reaches level 1, and the second join
		// re-runs the tag update before list checks it.
		type("Jo /level points addpoints Jo 10", "join Jo");
		assertEquals(ChatColor.GRAY + " 1 Jo\n", type("list"));
	}

	@Test
	void levelShowsHelpAndMakerLineAsConfigSays() throws Exception
	{
		String help = "[Ann] " + ChatColor.GREEN + BOLD + "/level info\n[Ann] " + ChatColor.GREEN + BOLD + "/level points\n";
		// With the flag true, /level prints an empty line and the maker line before the help
		// lines.
		assertEquals("[Ann] \n[Ann] " + ChatColor.GREEN + BOLD + "Made by ExampleCrafter (Minecraft Username)!\n" + help, type("join Ann", "Ann /level"));
		YamlConfiguration Configcfg = YamlConfiguration.loadConfiguration(Config);
		Configcfg.set("Show Plugin Maker Name In /level", false);
		Configcfg.save(Config);
		// Restarting re-enables the plugin with the edited config kept, and Ann must join again
		// because the restart forgets players.
		ConsoleServer.start();
		assertEquals(help, type("join Ann", "Ann /level"));
	}

	@Test
	void levelInfoShowsLevelsInColourBands() throws Exception
	{
		type("join Ann");
		assertTrue(type("Ann /level info").endsWith("/level info <username>\n[Ann] " + ChatColor.GREEN + BOLD + "Gets the Level of a player!\n"));
		String zed = "[Ann] " + ChatColor.AQUA + "Level Zed" + BOLD + " > " + ChatColor.GRAY + "0\n[Ann] " + points(ChatColor.GRAY, "0/10");
		assertEquals(zed, type("Ann /level info Zed"));
		// Asking twice checks the output stays the same once Zed is stored as level "0", which the
		// next line confirms.
		assertEquals(zed, type("Ann /level info Zed"));
		assertEquals("0", YamlConfiguration.loadConfiguration(Data).getString("Zed"));
		record("Bea", "15", 3, 160);
		// Level 15 shows in blue, while points below the cap show in grey.
		assertEquals("[Ann] " + ChatColor.AQUA + "Level Bea" + BOLD + " > " + ChatColor.BLUE + "15\n[Ann] " + points(ChatColor.GRAY, "3/160"), type("Ann /level info Bea"));
		record("Cid", "9", 99, 100);
		// At 99 of 100 the points show in gold instead of grey.
		assertTrue(type("Ann /level info Cid").endsWith(points(ChatColor.GOLD, "99/100")));
		// Level 21 is above the 0 to 20 range that Main writes caps for, and the expected output
		// is a red ERROR with red null for points and cap, even though record stored 0 and 10.
		record("Dan", "21", 0, 10);
		String error = ChatColor.RED + BOLD;
		assertEquals("[Ann] " + ChatColor.AQUA + "Level Dan" + BOLD + " > " + error + "ERROR\n[Ann] " + ChatColor.GRAY + BOLD + "Points: " + error + "null" + ChatColor.GRAY + BOLD + "/" + error + "null\n", type("Ann /level info Dan"));
	}

	@Test
	void pointsShowUsageWithTooFewWords() throws Exception
	{
		type("join Ann");
		assertTrue(type("Ann /level points").endsWith("/level points addpoints\n[Ann] " + ChatColor.GREEN + BOLD + "/level points removepoints\n"));
		String usage = "[Ann] \n[Ann] " + ChatColor.GREEN + BOLD + "/level points addpoints <username> <number>\n";
		assertEquals(usage, type("Ann /level points addpoints"));
		// A name without a number still gets only the usage line.
		assertEquals(usage, type("Ann /level points addpoints Ann"));
		assertEquals(usage.replace("add", "remove"), type("Ann /level points removepoints Ann"));
	}

	@Test
	void addpointsLevelsUpKeepingThePointsOver() throws Exception
	{
		// 5 points stay below Ann's cap of 10, so there is no level-up message.
		assertEquals("[Ann] " + ChatColor.GREEN + BOLD + "You have give 5 to Ann!\n", type("join Ann", "Ann /level points addpoints Ann 5"));
		// 5+7=12 passes the cap of 10: Ann reaches level 1 on the action bar and keeps 12-10=2
		// points against level 1's cap of 20, as the /stats check shows.
		assertEquals("[Ann] " + ChatColor.GREEN + BOLD + "You have give 7 to Ann!\n[Ann action bar] " + ChatColor.GREEN + BOLD + "You have just level up to 1\n", type("Ann /level points addpoints Ann 7"));
		assertTrue(type("Ann /stats").endsWith("1\n[Ann] " + points(ChatColor.GRAY, "2/20")));
		// Bea has 100 of 110 at level 10; adding 10 reaches the cap exactly, so list shows her at
		// level 11 in blue.
		record("Bea", "10", 100, 110);
		type("join Bea", "Ann /level points addpoints Bea 10");
		assertEquals(ChatColor.GRAY + " 1 Ann\n" + ChatColor.BLUE + " 11 Bea\n", type("list"));
		assertEquals("[Ann] " + ChatColor.RED + BOLD + "That User is not online!\n", type("Ann /level points addpoints Zed 5"));
		assertEquals("[Ann] " + ChatColor.RED + "x is not a number!\n", type("Ann /level points addpoints Ann x"));
	}

	@Test
	void removepointsLowersPointsToNoLessThanZero() throws Exception
	{
		type("join Ann", "Ann /level points addpoints Ann 3");
		// Removing 5 from 3 points stops at 0, as the /stats line after it shows.
		assertEquals("[Ann] " + ChatColor.GREEN + BOLD + "You have removed 5 from Ann!\n", type("Ann /level points removepoints Ann 5"));
		assertTrue(type("Ann /stats").endsWith(ChatColor.GRAY + "0\n[Ann] " + points(ChatColor.GRAY, "0/10")));
		assertEquals("[Ann] " + ChatColor.RED + BOLD + "That User is not online!\n", type("Ann /level points removepoints Zed 5"));
		assertEquals("[Ann] " + ChatColor.RED + "x is not a number!\n", type("Ann /level points removepoints Ann x"));
	}

	@Test
	void statsShowsAnOnlinePlayer() throws Exception
	{
		// Bob's record exists before he joins, so Join leaves his level 12 untouched.
		record("Bob", "12", 18, 130);
		type("join Ann", "join Bob");
		assertEquals("[Ann] " + ChatColor.AQUA + "Level Bob" + BOLD + " > " + ChatColor.BLUE + "12\n[Ann] " + points(ChatColor.GRAY, "18/130"), type("Ann /stats Bob"));
		assertEquals("[Ann] " + ChatColor.RED + BOLD + "That User is not online!\n", type("Ann /stats Zed"));
	}

	@Test
	void apiReadsAPlayersLevel() throws Exception
	{
		type("join Ann", "Ann /level points addpoints Ann 10");
		// 10 points reach the level-0 cap, so LevelAPI returns the string "1".
		assertEquals("1", LevelAPI.getPlayerLevel(Bukkit.getPlayer("Ann")));
	}
}
