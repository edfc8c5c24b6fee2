package com.peltetra.commands;

import com.peltetra.PelteTra;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HealExecutor implements CommandExecutor
{
	private final PelteTra plugin;
	public HealExecutor(PelteTra plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Every reply below goes through player, so the sender must be a Player.
		Player player = (Player) sender;
		
		if (args.length == 0)
		{
			if (player.hasPermission("PelteTra.heal.own"))
			{
				// 20 health is ten hearts, the default maximum.
				player.setHealth(20);
				player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "You Have Just Healed Yourself");
			}
			else
			{
				player.sendMessage(plugin.NoPermission);
			}
		}
		// The three argument-count checks do not overlap, so each call takes at most one branch.
		if (args.length == 1)
		{
			if (player.hasPermission("PelteTra.heal.others"))
			{
				if (Bukkit.getPlayer(args[0]) != null)
				{
					Player TargetPlayer = Bukkit.getPlayer(args[0]);
					TargetPlayer.setHealth(20);
					// The messages use TargetPlayer.getName(), the matched player's name, rather
					// than the typed argument.
					player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "You Have Just Healed " + TargetPlayer.getName());
					TargetPlayer.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "You Have Just Been Healed By " + player.getName());
				}
				else
				{
					sender.sendMessage(ChatColor.DARK_RED + "[MP]" + ChatColor.WHITE + " This Player Is Not Online");
				}
			}
			else
			{
				player.sendMessage(plugin.NoPermission);
			}
		}
		if (args.length > 1)
		{
			player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /heal <playername>");
		}
		return true;
	}

}
