/*
 * Handles /clearinventory. A player clears their own inventory with no arguments, or another
 * online player's with one name, and each form has its own permission. The console may only use
 * the named form. Both the sender and the cleared player are told, and the console's replies carry
 * an [INVENTORY] tag in place of [MP].
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class ClearInventoryExecutor implements CommandExecutor
{
	private final PelteTra plugin;
	public ClearInventoryExecutor(PelteTra plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{	
		if (sender instanceof Player)
		{
			Player player = (Player) sender;
			if (args.length == 0)
			{
				if (player.hasPermission("PelteTra.ClearInventory.own"))
				{
					player.getInventory().clear();
					sender.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Inventory Cleared");
					return true;
				}
				else
				{
					player.sendMessage(plugin.NoPermission);
				}
			}
			if (args.length == 1)
			{
				if (player.hasPermission("PelteTra.ClearInventory.others"))
				{
					String player2name = args[0];
					// getPlayer returns null when no online player matches the name, which ends
					// here with a reply.
					Player player2 = Bukkit.getPlayer(player2name);
					if (player2 == null)
					{
						sender.sendMessage(ChatColor.DARK_RED + "[MP]" + ChatColor.WHITE + " This Player Is Not Online");
						return true;
					}
					player2.getInventory().clear();
					sender.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Inventory Cleared");
					player2.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Your Inventory Has Been Cleared By: " + sender.getName());
					return true;
				}
			}
			// Two or more arguments print usage.
			if (args.length >= 2)
			{
				sender.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /clearinventory OR /clearinventory <player>");
				return true;
			}
		}
		else if (sender instanceof ConsoleCommandSender)
		{
			// The console needs exactly one name, since it has no inventory of its own. Any other
			// count prints usage.
			if (args.length == 1)
			{
				String player2name = args[0];
				Player player2 = Bukkit.getPlayer(player2name);
				if (player2 == null)
				{
					sender.sendMessage(ChatColor.DARK_RED + "[INVENTORY]" + ChatColor.WHITE + " This Player Is Not Online");
					return true;
				}
				player2.getInventory().clear();
				sender.sendMessage(ChatColor.DARK_RED + "[INVENTORY] " + ChatColor.WHITE + "Inventory Cleared");
				player2.sendMessage(ChatColor.DARK_RED + "[INVENTORY] " + ChatColor.WHITE + "Your Inventory Has Been Cleared By The Console");
				return true;
			}
			else
			{
				sender.sendMessage(ChatColor.DARK_RED + "[INVENTORY] " + ChatColor.WHITE + "Usage: /clearinventory OR /clearinventory <player>");
				return true;
			}
		}
		// Reached when a player's permission check for the given form fails, or when the sender is
		// neither a player nor the console. Returning false makes Bukkit send the command's usage
		// text.
		return false;
	}

}
