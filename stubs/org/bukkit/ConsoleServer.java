// Stand-in for the Minecraft server, which is not served here: a console that loads the plug-in that plugin.yml names,
// gives it its commands, enables it, then reads lines from standard input until they end:
// "join NAME", "NAME /command args", "console /command args" and "list".
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	private static final CommandSender console = new CommandSender("console");
	private static JavaPlugin plugin;

	public static void main(String[] args) throws Exception
	{
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			type(line);
		}
	}

	@SuppressWarnings("unchecked")
	public static void start() throws Exception
	{
		Bukkit.players.clear();
		Bukkit.pluginManager = new PluginManager();
		Map<String, Object> descriptor = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) descriptor.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) descriptor.get("commands");
		commands.forEach((name, command) -> plugin.commands.put(name, new Command(name, command.get("usage"))));
		Bukkit.pluginManager.plugins.put((String) descriptor.get("name"), plugin);
		plugin.onEnable();
	}

	public static void type(String line) throws Exception
	{
		// Words are split on runs of spaces here; a Bukkit server splits a command line at each
		// single space, so doubled spaces give empty arguments there.
		String[] words = line.trim().split(" +");
		if (words[0].equals("join") && words.length == 2)
		{
			Player player = new Player(words[1]);
			Bukkit.players.put(player.getName(), player);
			Bukkit.pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		else if (words[0].equals("list"))
		{
			for (Player player : Bukkit.players.values())
			{
				Team team = player.getScoreboard() == null ? null : player.getScoreboard().getEntryTeam(player.getName());
				System.out.println((team == null ? "" : team.getPrefix()) + player.getName());
			}
		}
		else if (words.length > 1 && words[1].startsWith("/"))
		{
			CommandSender sender = words[0].equals("console") ? console : Bukkit.getPlayer(words[0]);
			// The label is used as typed here, whereas Bukkit lowercases it before the lookup.
			String label = words[1].substring(1);
			if (sender == null)
			{
				System.out.println("Unknown player: " + words[0]);
			}
			else if (plugin.getCommand(label) == null)
			{
				System.out.println("Unknown command: /" + label);
			}
			else
			{
				plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
			}
		}
		else
		{
			System.out.println("Lines: join NAME | NAME /command args | console /command args | list");
		}
	}
}
