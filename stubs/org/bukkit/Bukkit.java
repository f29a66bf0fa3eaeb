// Stand-in for the server's Bukkit API, which is not served here.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public class Bukkit {
	static final Map<String, Player> players = new LinkedHashMap<>();
	static PluginManager pluginManager;
	private static final ScoreboardManager scoreboardManager = new ScoreboardManager();

	public static Player getPlayer(String name)
	{
		// Exact name only here, unlike Bukkit, which also matches name prefixes.
		return players.get(name);
	}

	public static PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public static ScoreboardManager getScoreboardManager()
	{
		return scoreboardManager;
	}
}
