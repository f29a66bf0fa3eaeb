// Stand-in for the server's Bukkit API, which is not served here.
package org.bukkit.scoreboard;

public class ScoreboardManager {
	public Scoreboard getNewScoreboard()
	{
		return new Scoreboard();
	}
}
