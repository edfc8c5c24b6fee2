/*
 * Shows the server rules from the plugin config to a player who has the rules permission and gives
 * no arguments, as a header followed by each entry numbered from 1. Non-player senders get
 * NotAPlayer, any argument gets a usage line, and a missing permission gets NoPermission; every
 * path returns true.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RulesExecutor implements CommandExecutor{
	
	private final PelteTra plugin;

	public RulesExecutor(PelteTra plugin)
	{
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.NotAPlayer);
			return true;
		}
		Player player = (Player) sender;

		// Give User The Rules
		if (player.hasPermission("PelteTra.rules"))
		{
			if (args.length == 0)
			{
				player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.GOLD + "The Rules: ");
				List<String> rules = plugin.getConfig().getStringList("Rules");
				for (int i = 0; i < rules.size(); i++)
				{
					// Lists are zero-based, so the entry at index 0 prints as "1) ...".
					int number = i + 1;
					player.sendMessage(ChatColor.GOLD + Integer.toString(number) + ") " + rules.get(i));
				}
				return true;
			}
			else
			{
				player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE +"usage: /rules");		
			}
		}
		else 
		{
			player.sendMessage(plugin.NoPermission);
		}
		return true;
	}	
}
