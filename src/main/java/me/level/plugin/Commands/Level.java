/*
 * Handles the level command: with no arguments it lists the subcommands, "info" shows a named
 * player's level and points or creates a zero record for an unknown name, and "points addpoints"
 * or "removepoints" change an online player's points. Each call reloads leveldata.yml (name to
 * level string), pointsdata.yml (name to points, name_max to points needed) and levelsconfig.yml
 * (level string to points needed) and saves each change at once, so these files hold all shared
 * state. Level10 and Level20 sort a level string into a colour band, and UpdateScoreboardTeam puts
 * a player in the team named after their level on Join.board.
 */
package me.level.plugin.Commands;

import java.io.File;
import java.io.IOException;

import me.level.plugin.Events.Join;
import me.level.plugin.Main;
import me.level.plugin.lib;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

public class Level implements CommandExecutor{
	public Level(Main main) {

	}
	static int number = 0;
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// Every YAML file is loaded again on each command, so edits made on disk between commands
		// are seen.
		if (cmd.getName().equalsIgnoreCase("level"))
		{
			File Data = new File("plugins\\Level\\leveldata.yml");
			YamlConfiguration Datacfg = YamlConfiguration.loadConfiguration(Data);
			File Points = new File("plugins\\Level\\pointsdata.yml");
			YamlConfiguration Pointscfg = YamlConfiguration.loadConfiguration(Points);
			File Config = new File("plugins\\Level\\config.yml");
			YamlConfiguration Configcfg = YamlConfiguration.loadConfiguration(Config);
			File levelsconfig = new File("plugins\\Level\\levelsconfig.yml");
			YamlConfiguration levelsconfigcfg = YamlConfiguration.loadConfiguration(levelsconfig);
			if (sender instanceof Player)
			{
				Player player = (Player)sender;
				if (args.length == 0)
				{
					if (Configcfg.getBoolean("Show Plugin Maker Name In /level") == true)
					{
						sender.sendMessage("");
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Made by ExampleCrafter (Minecraft Username)!");
					}
					sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level info");
					sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level points");
					return true;
				}
				if (args[0].equalsIgnoreCase("info"))
				{
					// With only "info" there is no name to look up, so usage is shown; from here
					// on args[1] exists.
					if (args.length == 1)
					{
						sender.sendMessage("");
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level info <username>");
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Gets the Level of a player!");
						return true;
					}
					// A name with no level entry counts as new: this branch is skipped and a level
					// 0 record is created below.
					if (Datacfg.getString(args[1]) != null)
					{
						String level = Datacfg.getString(args[1]);
						int Point = Pointscfg.getInt(args[1]);
						int maxPoint = Pointscfg.getInt(args[1] + "_max");
						// The level string picks the colour: "0" to "10" grey, "11" to "20" blue;
						// any other string, such as "21", falls to the ERROR lines.
						if (Level10(level))
						{
							player.sendMessage(ChatColor.AQUA + "Level " + args[1] + ChatColor.BOLD + " > " + ChatColor.GRAY + level);
							// Points one short of the max are shown in gold, e.g. 9/10 is the last
							// step before a level up; otherwise grey.
							if (Point + 1 == maxPoint)
							{
								sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
								return true;
							}
							sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
							return true;
						}
						if (Level20(level))
						{
							player.sendMessage(ChatColor.AQUA + "Level " + args[1] + ChatColor.BOLD + " > " + ChatColor.BLUE + level);
							if (Point + 1 == maxPoint)
							{
								sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
								return true;
							}
							sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + Point + "/" + maxPoint);
							return true;
						}
						player.sendMessage(ChatColor.AQUA + "Level " + args[1] + ChatColor.BOLD + " > " + ChatColor.RED + "" + ChatColor.BOLD + "ERROR");
						sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: " + ChatColor.RED + "" + ChatColor.BOLD + "null" + ChatColor.GRAY + "" + ChatColor.BOLD + "/" + ChatColor.RED + "" + ChatColor.BOLD + "null");
						return true;
					}
					// Creates the record for the unknown name: level "0", 0 points, and a max read
					// from key "0" of levelsconfig.yml (getInt gives 0 if that key is absent). The
					// reply text is fixed and doesn't read these values.
					sender.sendMessage(ChatColor.AQUA + "Level " + args[1] + ChatColor.BOLD + " > " + ChatColor.GRAY + "0");
					sender.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "Points: 0/10");
					Datacfg.set(args[1], "0");
					try {
						Datacfg.save(Data);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					Pointscfg.set(args[1], 0);
					Pointscfg.set(args[1] + "_max", levelsconfigcfg.getInt("0"));
					try {
						Pointscfg.save(Points);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					return true;
				}
				if (args[0].equalsIgnoreCase("points"))
				{
					if (args.length == 1)
					{
						sender.sendMessage("");
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level points addpoints");
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level points removepoints");
						return true;
					}
					if (args[1].equalsIgnoreCase("addpoints"))
					{
						// Together with the next check this needs four arguments: points,
						// addpoints, a name and a number.
						if (args.length == 2)
						{
							sender.sendMessage("");
							sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level points addpoints <username> <number>");
							return true;
						}
						if (args.length == 3)
						{
							sender.sendMessage("");
							sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level points addpoints <username> <number>");
							return true;
						}
						String username = args[2];
						String addpoint = args[3];
						int maxPoint = Pointscfg.getInt(username + "_max");
						int beforePoint = Pointscfg.getInt(username);
						if (Bukkit.getPlayer(username) != null)
						{
							try
							{
								int addpoints = Integer.parseInt(addpoint);
								sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "You have give " + addpoints + " to " + username + "!");
								String level = Datacfg.getString(username);
								// The stored total never drops below 0, but the level-up test
								// below uses the unclamped sum.
								Pointscfg.set(username, Math.max(addpoints + beforePoint, 0));
								try {
									Pointscfg.save(Points);
								} catch (IOException e) {
									e.printStackTrace();
								}
								// Example: max 10, 7 points, add 5 gives 12 >= 10, so level "3"
								// becomes "4", the new max is read from levelsconfig key "4", and
								// 12 - 10 = 2 points carry over. Only one level is added per call,
								// however large the surplus.
								if (addpoints + beforePoint >= maxPoint)
								{
									int addlevel = Math.abs(Integer.parseInt(level) + 1);
									Datacfg.set(username, String.valueOf(addlevel));
									Datacfg.save(Data);
									int LevelMaxPoints = levelsconfigcfg.getInt(String.valueOf(addlevel));
									Pointscfg.set(username + "_max", LevelMaxPoints);
									Pointscfg.save(Points);
									int SubPointsfrommax = Math.abs(addpoints + beforePoint - maxPoint);
									// Without the NametagEdit plugin the player leaves the team
									// named after the old level string read above, before
									// UpdateScoreboardTeam adds them to the new level's team.
									if (Bukkit.getPluginManager().getPlugin("NametagEdit") == null)
									{
										Join.board.getTeam(level).removePlayer(Bukkit.getPlayer(username));
									}
									// Overwrites the total saved above with the carried-over
									// surplus, so a level up writes pointsdata.yml three times.
									Pointscfg.set(username, SubPointsfrommax);
									try {
										Pointscfg.save(Points);
									} catch (IOException e) {
										e.printStackTrace();
									}
									lib.sendActionBar(Bukkit.getPlayer(username), ChatColor.GREEN + "" + ChatColor.BOLD + "You have just level up to " + String.valueOf(addlevel));
									UpdateScoreboardTeam(Bukkit.getPlayer(username));
								}
								return true;
							}
							catch(Exception e)
							{
								// Any exception thrown in the block above lands here with this
								// reply, not only a failed parse of the number.
								player.sendMessage(ChatColor.RED + addpoint + " is not a number!");
								return true;
							}
						}
						sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD +"That User is not online!");
						return true;
					}
					if (args[1].equalsIgnoreCase("removepoints"))
					{
						if (args.length < 4)
						{
							sender.sendMessage("");
							sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "/level points removepoints <username> <number>");
							return true;
						}
						String username = args[2];
						String removepoint = args[3];
						if (Bukkit.getPlayer(username) != null)
						{
							try
							{
								int removepoints = Integer.parseInt(removepoint);
								sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "You have removed " + removepoints + " from " + username + "!");
								// Removal only lowers points, clamped at 0: 3 points minus 5
								// stores 0. Level and max are never lowered here.
								Pointscfg.set(username, Math.max(Pointscfg.getInt(username) - removepoints, 0));
								Pointscfg.save(Points);
								return true;
							}
							catch(Exception e)
							{
								player.sendMessage(ChatColor.RED + removepoint + " is not a number!");
								return true;
							}
						}
						sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD +"That User is not online!");
						return true;
					}
				}
				// An unknown subcommand, or "points" with an unknown action, returns false so
				// Bukkit shows the command's usage.
				return false;
			}
			sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You need to be a player!");
			return true;
		}
		return false;
	}
	/**
	 * Returns true for the exact strings "0" through "10", the grey band; anything else, including
	 * "05" or " 5", returns false. The argument must not be null.
	 */
	public static boolean Level10(String Number)
	{
		if (Number.equalsIgnoreCase("1"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("2"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("3"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("4"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("5"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("6"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("7"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("8"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("9"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("10"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("0"))
		{
            return true;
		}
		return false;
	}
	/**
	 * Returns true only for "11" through "20", the blue band; with Level10 it covers levels 0 to
	 * 20, and higher levels match neither.
	 */
	public static boolean Level20(String Number)
	{
		if (Number.equalsIgnoreCase("11"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("12"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("13"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("14"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("15"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("16"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("17"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("18"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("19"))
		{
            return true;
		}
		if (Number.equalsIgnoreCase("20"))
		{
            return true;
		}
		return false;
	}
	/**
	 * Acts only when the NametagEdit plugin is absent: it gives the player the shared Join.board
	 * scoreboard and adds them to the team named by their level string from Join.getPlayerLevel.
	 */
	public static void UpdateScoreboardTeam(Player player)
	{
		if (Bukkit.getPluginManager().getPlugin("NametagEdit") == null)
		{
			Scoreboard board = Join.board;

	        player.setScoreboard(board);

	        // Teams are created on first need, one per level string, and shared by every player at
	        // that level; the grey or blue prefix is set only on creation, and levels above 20 get
	        // none.
	        if (board.getTeam(Join.getPlayerLevel(player)) == null)
	        {
	        	board.registerNewTeam(Join.getPlayerLevel(player));

				if (Integer.valueOf(Join.getPlayerLevel(player)) != null)
				{
					if (Level10(Join.getPlayerLevel(player)))
					{
						board.getTeam(Join.getPlayerLevel(player)).setPrefix(ChatColor.GRAY + " " + Join.getPlayerLevel(player) + " ");
					}
					if (Level20(Join.getPlayerLevel(player)))
					{
						board.getTeam(Join.getPlayerLevel(player)).setPrefix(ChatColor.BLUE + " " + Join.getPlayerLevel(player) + " ");
					}
				}
	        }
	        board.getTeam(Join.getPlayerLevel(player)).addPlayer(player);
		}
	}
}
