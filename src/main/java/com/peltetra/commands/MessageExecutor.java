/*
 * Sends a private message from one player to another online player and shows each side a bracketed
 * header: "ME->target" for the sender and "sender->ME" for the target. Only players get any reply;
 * other senders get none, and the call still returns true.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageExecutor implements CommandExecutor {

	private final PelteTra plugin;

    public MessageExecutor(PelteTra plugin) {
        this.plugin = plugin;
    }
	
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args) 
	{
		if(sender instanceof Player) {
			Player player = (Player) sender;
			String playername = player.getName();
			
			if (args.length == 0) {
				player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /msg <playername> <message>");
			}
			if (args.length > 0) {
				// The online check comes before the permission check, so a player without the chat
				// permission who names an offline player is told that player is not online.
				if (Bukkit.getPlayer(args[0]) != null) {
					if (player.hasPermission("PelteTra.Chat.msg")) {
						Player target = Bukkit.getPlayer(args[0]);
						String Message = "";
						
						// Words after the name are appended, each followed by a space, so "<name>
						// hi there" sends "hi there " with a trailing space, and a name alone
						// sends an empty message.
						for (int i = 1; i < args.length; i++) {
							Message += args[i]+" ";
						}
			
						player.sendMessage(ChatColor.GOLD + "[" + ChatColor.LIGHT_PURPLE + "ME" + ChatColor.GOLD + "->" + ChatColor.LIGHT_PURPLE + target.getName() + ChatColor.GOLD + "] " + ChatColor.WHITE + Message);
						target.sendMessage(ChatColor.GOLD + "[" + ChatColor.LIGHT_PURPLE + playername + ChatColor.GOLD + "->" + ChatColor.LIGHT_PURPLE + "ME" + ChatColor.GOLD + "] " + ChatColor.WHITE + Message);
						
						return true;
						
					} else {
						player.sendMessage(this.plugin.NoPermission);
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "This Player Is Not Online");
				}
			}
		}
		return true;
	}

}
