// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server: one world, the online players, the plugins, and the console. Everything it shows
 * goes to one PrintStream, a line each.
 */
public class Server
{
	private final PrintStream out;
	private final World world = new World("world");
	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final ConsoleCommandSender console = new ConsoleCommandSender()
	{
		@Override
		public void sendMessage(String message)
		{
			print("[console] " + message);
		}

		@Override
		public String getName()
		{
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name)
		{
			return true;
		}
	};

	public Server(PrintStream out)
	{
		this.out = out;
		// Each new Server replaces the static one, since this stub's Bukkit.setServer allows it,
		// unlike Bukkit, which throws once a server is set.
		Bukkit.setServer(this);
	}

	public void print(String line)
	{
		out.println(line);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender()
	{
		return console;
	}

	public File getUpdateFolderFile()
	{
		return new File("plugins", "update");
	}

	public World getWorld(String name)
	{
		return world.getName().equals(name) ? world : null;
	}

	public Player[] getOnlinePlayers()
	{
		return players.toArray(new Player[0]);
	}

	/**
	 * The online player of exactly that name, or else the one with the shortest name that starts
	 * with it, ignoring case.
	 */
	public Player getPlayer(String name)
	{
		Player found = getPlayerExact(name);
		if (found != null)
		{
			return found;
		}
		for (Player player : players)
		{
			if (player.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || player.getName().length() < found.getName().length()))
			{
				found = player;
			}
		}
		return found;
	}

	public Player getPlayerExact(String name)
	{
		for (Player player : players)
		{
			if (player.getName().equalsIgnoreCase(name))
			{
				return player;
			}
		}
		return null;
	}

	/**
	 * Gives back nothing, unlike Bukkit, which returns the number of recipients; here the message
	 * is printed as one line and is not passed to any player's sendMessage.
	 */
	public void broadcastMessage(String message)
	{
		print("[all] " + message);
	}

	public Player join(String name, boolean op)
	{
		Player player = new Player(name, new Location(world, 0, 64, 0), op);
		players.add(player);
		PlayerJoinEvent event = pluginManager.callEvent(new PlayerJoinEvent(player, name + " joined the game"));
		if (event.getJoinMessage() != null)
		{
			broadcastMessage(event.getJoinMessage());
		}
		return player;
	}

	public void quit(Player player)
	{
		PlayerQuitEvent event = pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
		players.remove(player);
		if (event.getQuitMessage() != null)
		{
			broadcastMessage(event.getQuitMessage());
		}
	}

	/**
	 * Runs a command line such as "tp Alex" for the sender, through the plugin that declares it.
	 */
	public void dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.trim().split(" +");
		String label = words[0].toLowerCase();
		Command command = null;
		for (JavaPlugin plugin : pluginManager.getPlugins())
		{
			if (command == null)
			{
				command = plugin.getCommand(label);
			}
		}
		if (command == null)
		{
			sender.sendMessage("Unknown command: /" + label);
			return;
		}
		try
		{
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
		catch (RuntimeException e)
		{
			print("[SEVERE] /" + commandLine + " failed: " + e);
			sender.sendMessage("An internal error occurred while running this command");
		}
	}
}
