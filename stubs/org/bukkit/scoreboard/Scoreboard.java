// Stand-in for the server's Bukkit API, which is not served here.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, Team> teams = new LinkedHashMap<>();

	public Team getTeam(String name)
	{
		return teams.get(name);
	}

	public Team registerNewTeam(String name)
	{
		Team team = new Team();
		teams.put(name, team);
		return team;
	}

	public Team getEntryTeam(String entry)
	{
		for (Team team : teams.values())
		{
			if (team.entries.contains(entry))
			{
				return team;
			}
		}
		return null;
	}
}
