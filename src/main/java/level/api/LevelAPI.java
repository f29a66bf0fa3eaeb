/*
 * Reads a player's level string from leveldata.yml, keyed by player name, loading the file again
 * on every call.
 */
package level.api;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LevelAPI {
	public static String getPlayerLevel(final Player player)
	{
		File Data = new File("plugins\\Level\\leveldata.yml");
		YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);

		return Datacfg.getString(player.getName());
	}
}
