/*
 * On enable, writes config.yml with the maker-name flag set to true and levelsconfig.yml with a
 * point cap for levels 0 to 20, each only when its file is missing, so later edits survive
 * restarts. It then binds /level and /stats to their executors and registers the join listener; an
 * IOException while writing is printed and enabling continues.
 */
package me.level.plugin;

import java.io.File;
import java.io.IOException;

import me.level.plugin.Commands.Level;
import me.level.plugin.Commands.Stats;
import me.level.plugin.Events.Join;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	public void onEnable()
	{
		File Config = new File("plugins\\Level\\config.yml");
		File levelsconfig = new File("plugins\\Level\\levelsconfig.yml");
		try {
			if (!Config.exists())
			{
				YamlConfiguration Configcfg = YamlConfiguration.loadConfiguration(Config);
				Configcfg.set("Show Plugin Maker Name In /level", true);
				Configcfg.save(Config);
			}
			if (!levelsconfig.exists())
			{
				YamlConfiguration levelsconfigcfg = YamlConfiguration.loadConfiguration(levelsconfig);
				for (int level = 0; level <= 20; level++)
				{
					// Level n gets cap (n+1)*10, so level 0 needs 10 and level 20 needs 210.
					levelsconfigcfg.set(String.valueOf(level), (level + 1) * 10);
				}
				levelsconfigcfg.save(levelsconfig);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		getCommand("level").setExecutor(new Level(this));
		getCommand("stats").setExecutor(new Stats(this));
		Bukkit.getPluginManager().registerEvents(new Join(), this);
	}
}
