/*
 * Handles /afk. With no arguments, the player is marked AFK in player data, the data is saved at
 * once, and the player is told and announced to the whole server. Any argument only prints usage,
 * and the console is refused.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AFKExecutor implements CommandExecutor
{
	private final PelteTra plugin;
	public AFKExecutor(PelteTra plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if (!(sender instanceof Player))
		{
			sender.sendMessage(plugin.NotAPlayer);
			return true;
		}
		Player player = (Player) sender;
		String playername = player.getName();
		if (args.length == 0)
		{
			// Stored under "<name>.AFK". The shown code only ever sets this key to true.
			plugin.PlayerDataConfig.set(playername + ".AFK", true);
			try
			{
				// Saved immediately, so the flag is on disk without waiting for onDisable.
				plugin.PlayerDataConfig.save(plugin.PlayerDataFile);
			}
			catch (IOException e)
			{
				
			}
			player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "You Are Now AFK");
			Bukkit.broadcastMessage(ChatColor.DARK_AQUA + playername + " Is AFK");
		}
		if (args.length > 0)
		{
			player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /afk");
		}
		return true;
	}

}
