/*
 * Lists the display names of all online players to a player sender who has the who permission and
 * gives no arguments. Any argument gets a usage line instead, a missing permission gets
 * NoPermission, and non-player senders get no reply.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WhosOnlineExecutor implements CommandExecutor {

	private final PelteTra plugin;

	public WhosOnlineExecutor(PelteTra plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (sender instanceof Player) {
			Player player = (Player) sender;

			// If the user gives any arguments
			if (args.length > 0) {
				player.sendMessage(ChatColor.DARK_RED + "[MP] "
						+ ChatColor.WHITE + "Usage: /who");
			}

			// If the user gives no arguments
			if (args.length == 0) {
				if (player.hasPermission("PelteTra.who")) {
					String playernames = "";

					// Returns an array in this Bukkit API, so the loop indexes it directly.
					Player[] players = Bukkit.getOnlinePlayers();

					for (int i = 0; i < players.length; i++) {
						// Each name is followed by ", ", so the line ends with a trailing
						// separator, for example "A, B, " for two players.
						playernames += players[i].getDisplayName() + ", ";
					}

					player.sendMessage(ChatColor.DARK_RED + "[MP]"
							+ ChatColor.GOLD + " Online Players: ");
					player.sendMessage(playernames);
					return true;
				} else {
					player.sendMessage(plugin.NoPermission);
				}
			}
		}

		return true;
	}

}
