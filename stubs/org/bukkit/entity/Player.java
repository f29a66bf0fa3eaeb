// Stand-in for the server's Bukkit API, which is not served here.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {
	private Scoreboard scoreboard;

	public Player(String name)
	{
		super(name);
	}

	public Scoreboard getScoreboard()
	{
		// Null until set here, unlike Bukkit, where players start on the main scoreboard.
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard)
	{
		this.scoreboard = scoreboard;
	}

	public Spigot spigot()
	{
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(ChatMessageType type, BaseComponent... components)
		{
			System.out.println("[" + getName() + " action bar] " + BaseComponent.toPlainText(components));
		}
	}
}
