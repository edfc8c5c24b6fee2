/*
 * Sends configured warning messages to online players and counts them per player. The texts come
 * from the "Warnings" section of the messages config, where each key is an option name. A player
 * with the warn permission who gives no arguments sees every option with its text. "/warn <player>
 * <option>", from a permitted player or from the console, sends that option's text to the target
 * and adds one to "<name>.Warnings" in the player data config. The console has no listing form,
 * and the player data config is saved after every branch.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import java.io.IOException;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class WarnExecutor implements CommandExecutor {

	private final PelteTra plugin;

	public WarnExecutor(PelteTra plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		// If the sender of the command is a player
		if (sender instanceof Player) {
			Player player = (Player) sender;

			// Warning operations
			if (player.hasPermission("PelteTra.warn")) {

				// If the user gives no arguments, list the warning options
				if (args.length == 0) {
					player.sendMessage(ChatColor.GOLD + "Warning Options: ");

					// getKeys(false) returns only the direct children of Warnings; each key is
					// read back below as "Warnings." plus the key.
					Set<String> warnOptionsSet = plugin.MessagesConfig
							.getConfigurationSection("Warnings").getKeys(false);
					Object[] warnOptions = warnOptionsSet.toArray();

					for (int i = 0; i < warnOptions.length; i++) {
						String warningMessage = plugin.MessagesConfig
								.getString("Warnings." + warnOptions[i]);
						player.sendMessage(ChatColor.GOLD
								+ warnOptions[i].toString() + ": "
								+ ChatColor.WHITE + warningMessage);
					}
				}

				// If the user specifies the player and the warning option
				if (args.length == 2) {
					if (Bukkit.getPlayer(args[0]) != null) {

						Player targetPlayer = Bukkit.getPlayer(args[0]);
						String targetPlayerName = targetPlayer.getName();
						// The option is looked up exactly as typed after "Warnings.", so it must
						// match a key in that section; an unknown key gives null and the error
						// message.
						String Warning = plugin.MessagesConfig
								.getString("Warnings." + args[1]);
						if (Warning != null) {
							targetPlayer.sendMessage(ChatColor.DARK_RED
									+ "[WARNING] " + Warning);
							// getInt yields 0 for a path that is not set, so a player's first
							// warning is stored as 1, the next as 2.
							int playerWarnings = plugin.PlayerDataConfig
									.getInt(targetPlayerName + ".Warnings");
							playerWarnings++;
							plugin.PlayerDataConfig.set(targetPlayerName
									+ ".Warnings", playerWarnings);
						} else {
							player.sendMessage(ChatColor.DARK_RED + "[MP]"
									+ ChatColor.WHITE
									+ " Ther Is Not An Option Called: "
									+ args[1]);
						}
					} else {
						sender.sendMessage(ChatColor.DARK_RED + "[MP]"
								+ ChatColor.WHITE + " This Player Is Not Online");
					}

				}

				// Incorrect User Input
				if (args.length == 1) {
					player.sendMessage(ChatColor.DARK_RED + "[MP]"
							+ ChatColor.WHITE
							+ " Please Add A Warning Option");
				}
				if (args.length > 2) {
					player.sendMessage(ChatColor.DARK_RED + "[MP]"
							+ ChatColor.WHITE
							+ " usage: /warn <playername> <option>");
				}

			} else {
				player.sendMessage(plugin.NoPermission);
			}
		}
		// If the sender of the command is the console
		else if (sender instanceof ConsoleCommandSender) {
			// If the user specifies the player and the warning option
			if (args.length == 2) {
				// Same flow as the player branch but with no permission check, since the console
				// may always warn.
				if (Bukkit.getPlayer(args[0]) != null) {

					Player targetPlayer = Bukkit.getPlayer(args[0]);
					String targetPlayerName = targetPlayer.getName();
					String Warning = plugin.MessagesConfig
							.getString("Warnings." + args[1]);
					if (Warning != null) {
						targetPlayer.sendMessage(ChatColor.DARK_RED
								+ "[WARNING] " + Warning);
						int playerWarnings = plugin.PlayerDataConfig
								.getInt(targetPlayerName + ".Warnings");
						playerWarnings++;
						plugin.PlayerDataConfig.set(targetPlayerName
								+ ".Warnings", playerWarnings);
					} else {
						sender.sendMessage(ChatColor.DARK_RED + "[MP]"
								+ ChatColor.WHITE
								+ " Ther Is Not An Option Called: " + args[1]);
					}
				} else {
					sender.sendMessage(ChatColor.DARK_RED + "[MP]"
							+ ChatColor.WHITE + " This Player Is Not Online");
				}

			}

			// Incorrect User Input
			if (args.length == 1) {
				sender.sendMessage(ChatColor.DARK_RED + "[MP]"
						+ ChatColor.WHITE + " Please Add A Warning Option");
			}
			if (args.length > 2) {
				sender.sendMessage(ChatColor.DARK_RED + "[MP]"
						+ ChatColor.WHITE
						+ " usage: /warn <playername> <option>");
			}

		}

		// Runs for every sender and argument count, including listings, usage errors and senders
		// that are neither player nor console. This writes the warning counts set above, and an
		// IOException is dropped without a message.
		try {
			plugin.PlayerDataConfig.save(plugin.PlayerDataFile);
		} catch (IOException e) {
		}
		return true;
	}

}
