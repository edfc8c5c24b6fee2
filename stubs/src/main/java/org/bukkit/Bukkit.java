// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit;

import org.bukkit.entity.Player;

/**
 * Static access to the one running server.
 */
public final class Bukkit
{
	private static Server server;

	private Bukkit()
	{
	}

	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	public static Server getServer()
	{
		return server;
	}

	public static Player[] getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name)
	{
		return server.getPlayer(name);
	}

	public static World getWorld(String name)
	{
		return server.getWorld(name);
	}

	public static void broadcastMessage(String message)
	{
		server.broadcastMessage(message);
	}
}
