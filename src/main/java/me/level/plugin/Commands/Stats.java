/*
 * Answers the stats command: with no arguments it shows the sender's own level and points,
 * creating a level 0 record if the sender has none, and with one name it shows that online
 * player's level and points. Levels and points are read again from leveldata.yml and
 * pointsdata.yml on each call, and Level.Level10 and Level.Level20 choose the grey or blue colour
 * band, as in the level command's info reply.
 */
package me.level.plugin.Commands;

import java.io.File;
import java.io.IOException;

import me.level.plugin.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Stats implements CommandExecutor{
	public Stats(Main main) {
		
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("stats"))
		{
			// Only players may use the command, even to look up someone else.
			if (!(sender instanceof Player))
			{
				sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You need to be a player!");
				return true;
			}
			if (args.length == 0)
			{
				Player player = (Player)sender;
				File Data = new File("plugins\\Level\\leveldata.yml");
				YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);
				File Points = new File("plugins\\Level\\pointsdata.yml");
				YamlConfiguration Pointscfg = YamlConfiguration.loadConfiguration(Points);
				File levelsconfig = new File("plugins\\Level\\levelsconfig.yml");
				YamlConfiguration levelsconfigcfg = YamlConfiguration.loadConfiguration(levelsconfig);
				// Level strings outside "0" to "20" fall to the ERROR lines; points one short of
				// the max are shown in gold, e.g. 9/10.
				if (Datacfg.getString(player.getName()) != null)
				{
					String level = Datacfg.getString(player.getName());
					int Point = Pointscfg.getInt(player.getName());
					int maxPoint = Pointscfg.getInt(player.getName() + "_max");
					if (Level.Level10(level))
					{
						player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "Your Level!" + ChatColor.BOLD + " > " + ChatColor.GRAY + level);
						if (Point + 1 == maxPoint)
						{
							sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
							return true;
						}
						sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
						return true;
					}
					if (Level.Level20(level))
					{
						player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "Your Level!" + ChatColor.BOLD + " > " + ChatColor.BLUE + level);
						if (Point + 1 == maxPoint)
						{
							sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
							return true;
						}
						sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
						return true;
					}
					player.sendMessage(ChatColor.AQUA + "Your Level " + ChatColor.BOLD + " > " + ChatColor.RED + "" + ChatColor.BOLD + "ERROR");
					sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + ChatColor.RED + "" + ChatColor.BOLD + "null" + ChatColor.GRAY + "" + ChatColor.BOLD + "/" + ChatColor.RED + "" + ChatColor.BOLD + "null");
					return true;
				}
				// First use creates the sender's record: level "0", 0 points and the max from
				// levelsconfig key "0"; the reply shows fixed text rather than these values.
				sender.sendMessage(ChatColor.AQUA + "Level " + player.getName() + ChatColor.BOLD + " > " + ChatColor.GRAY + "0");
				sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: 0/10");
				Datacfg.set(player.getName(), "0");
				try {
					Datacfg.save(Data);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				Pointscfg.set(player.getName(), 0);
				Pointscfg.set(player.getName() + "_max", levelsconfigcfg.getInt("0"));
				try {
					Pointscfg.save(Points);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				return true;
			}
			// Another player is looked up only while online, but the stored data is keyed by the
			// typed name, args[0], not the matched player's name.
			if (args.length == 1)
			{
				String username = args[0];
				if (Bukkit.getPlayer(username) != null)
				{
					Player player = Bukkit.getPlayer(username);
					File Data = new File("plugins\\Level\\leveldata.yml");
					YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);
					File Points = new File("plugins\\Level\\pointsdata.yml");
					YamlConfiguration Pointscfg = YamlConfiguration.loadConfiguration(Points);
					// An online player with no record gets no reply here; control falls through to
					// return false.
					if (Datacfg.getString(args[0]) != null)
					{
						String level = Datacfg.getString(args[0]);
						int Point = Pointscfg.getInt(args[0]);
						int maxPoint = Pointscfg.getInt(args[0] + "_max");
						if (Level.Level10(level))
						{
							sender.sendMessage(ChatColor.AQUA + "Level " + args[0] + ChatColor.BOLD + " > " + ChatColor.GRAY + level);
							if (Point + 1 == maxPoint)
							{
								sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
								return true;
							}
							sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
							return true;
						}
						if (Level.Level20(level))
						{
							sender.sendMessage(ChatColor.AQUA + "Level " + args[0] + ChatColor.BOLD + " > " + ChatColor.BLUE + level);
							if (Point + 1 == maxPoint)
							{
								sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
								return true;
							}
							sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
							return true;
						}
						sender.sendMessage(ChatColor.AQUA + "Level " + args[0] + ChatColor.BOLD + " > " + ChatColor.RED + "" + ChatColor.BOLD + "ERROR");
						sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + ChatColor.RED + "" + ChatColor.BOLD + "null" + ChatColor.GRAY + "" + ChatColor.BOLD + "/" + ChatColor.RED + "" + ChatColor.BOLD + "null");
						return true;
					}
				}
				else
				{
					sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD +"That User is not online!");
					return true;
				}
			}
			// More than one argument, or the case above, returns false so Bukkit shows the
			// command's usage.
			return false;
		}
		return false;
	}
	
}
