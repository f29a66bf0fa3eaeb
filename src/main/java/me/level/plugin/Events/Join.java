/*
 * When a player joins with no entry in leveldata.yml, stores level "0" for them there and, in
 * pointsdata.yml, 0 points and a cap taken from the level-0 key of levelsconfig.yml, then saves
 * both files. Every join then ends with Level.UpdateScoreboardTeam for that player. getPlayerLevel
 * only forwards to LevelAPI, and the static board is made once, when the class loads.
 */
package me.level.plugin.Events;

import java.io.File;
import java.io.IOException;

import level.api.LevelAPI;
import me.level.plugin.Commands.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;

public class Join implements Listener{
	public static Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
	public static String getPlayerLevel(Player player)
	{
		return LevelAPI.getPlayerLevel(player);
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		File Data = new File("plugins\\Level\\leveldata.yml");
		YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);
		if (Datacfg.getString(player.getName()) == null)
		{
			File Points = new File("plugins\\Level\\pointsdata.yml");
			YamlConfiguration Pointscfg = YamlConfiguration.loadConfiguration(Points);
			File levelsconfig = new File("plugins\\Level\\levelsconfig.yml");
			YamlConfiguration levelsconfigcfg = YamlConfiguration.loadConfiguration(levelsconfig);
			Datacfg.set(player.getName(), "0");
			Pointscfg.set(player.getName(), 0);
			// With Main's defaults the level-0 cap is (0+1)*10 = 10.
			Pointscfg.set(player.getName() + "_max", levelsconfigcfg.getInt("0"));
			try {
				Datacfg.save(Data);
				Pointscfg.save(Points);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Level.UpdateScoreboardTeam(player);
	}
}
