/*
 * Handles /feed. With no arguments, a player with PelteTra.feed.own fills their own hunger. With
 * one name, a sender holding PelteTra.feed.others fills that online player's hunger, and both are
 * told. More than one argument prints usage, and the method always returns true, so Bukkit adds no
 * usage text of its own.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FeedExecutor implements CommandExecutor
{
	private final PelteTra plugin;
	public FeedExecutor(PelteTra plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Every reply below goes through sender, so the console can name a player. Only the own
		// form needs a Player, and the console is shown the usage there.
		if (args.length == 0)
		{
			if (!(sender instanceof Player))
			{
				sender.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /feed <playername>");
			}
			else if (sender.hasPermission("PelteTra.feed.own"))
			{
				((Player) sender).setFoodLevel(20);
				sender.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "You Have Just Satisfied Yourself");
			}
			else
			{
				sender.sendMessage(plugin.NoPermission);
			}
		}
		if (args.length == 1)
		{
			if (sender.hasPermission("PelteTra.feed.others"))
			{
				// getPlayer is called again on the next line. A null here means no online player
				// matched the name.
				if (Bukkit.getPlayer(args[0]) != null)
				{
					Player TargetPlayer = Bukkit.getPlayer(args[0]);
					// 20 is the top of the food bar, so the target ends fully fed whatever their
					// level was.
					TargetPlayer.setFoodLevel(20);
					sender.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "You Have Just Satisfied " + TargetPlayer.getName());
					TargetPlayer.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "You Have Just Been Satisfied By " + sender.getName());
				}
				else
				{
					sender.sendMessage(ChatColor.DARK_RED + "[MP]" + ChatColor.WHITE + " This Player Is Not Online");
				}
			}
			else
			{
				sender.sendMessage(plugin.NoPermission);
			}
		}
		if (args.length > 1)
		{
			sender.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /feed <playername>");
		}
		return true;
	}

}
