/*
 * Handles /broadcast. The arguments are joined with single spaces and sent to every online player
 * in dark purple. The prefix is the player's name in capitals, or [SERVER] when the console sends
 * it.
 */
package com.peltetra.commands;

import com.google.common.base.Joiner;
import com.peltetra.PelteTra;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class BroadcastMessageExecutor implements CommandExecutor
{
	private final PelteTra plugin;
	public BroadcastMessageExecutor(PelteTra plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if (sender instanceof Player)
		{
			Player player = (Player) sender;
			if (player.hasPermission("PelteTra.message.broadcast"))
			{
				// For example, Steve running /broadcast hello all sends "[STEVE] hello all". With
				// no arguments only the prefix is sent.
				Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "[" + player.getName().toUpperCase() + "] " + Joiner.on(" ").join(args));
			}
			else
			{
				player.sendMessage(plugin.NoPermission);
			}
		}
		else if (sender instanceof ConsoleCommandSender)
		{
			Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "[SERVER] " + Joiner.on(" ").join(args));
		}
		return true;
	}

}
