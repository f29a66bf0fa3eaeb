// Stand-in for the server's Bukkit API, which is not served here.
package org.bukkit.command;

public class CommandSender {
	private final String name;

	public CommandSender(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}
}
