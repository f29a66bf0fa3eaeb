// Stand-in for the server's Bukkit API, which is not served here.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class Team {
	final Set<String> entries = new HashSet<>();
	private String prefix = "";

	public String getPrefix()
	{
		return prefix;
	}

	public void setPrefix(String prefix)
	{
		this.prefix = prefix;
	}

	public void addPlayer(Player player)
	{
		entries.add(player.getName());
	}

	public void removePlayer(Player player)
	{
		entries.remove(player.getName());
	}
}
