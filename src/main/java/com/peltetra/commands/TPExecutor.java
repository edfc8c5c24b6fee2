/*
 * Teleports players in three forms chosen by argument count. One name moves the sender to that
 * player, two names move the first player to the second, and three whole numbers move the sender
 * to those coordinates in the sender's own world. Each form needs its own permission. On success
 * it stores the moved player's position from before the teleport under "<name>.Last Known
 * Position" in the player data config and saves that config to the player data file. Fewer than
 * one or more than three arguments print all three usage lines.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class TPExecutor implements CommandExecutor {

	private final PelteTra plugin;

	public TPExecutor(PelteTra plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.NotAPlayer);
			return true;
		}
		Player player = (Player) sender;
		String playername = player.getName();

		// Help For Using The Command
		if (args.length < 1 || args.length > 3) {

			player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /tp <playername>");
			player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /tp <playername> <targetname>");
			player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /tp <x> <y> <z>");
		}

		// Teleport To Another Player
		if (args.length == 1) {

			if (player.hasPermission("PelteTra.TP.own")) {
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null) {
					player.sendMessage(ChatColor.DARK_RED + "[MP] "
							+ ChatColor.WHITE + "This Player Is Not Online");
					return true;
				}
				// Captured before the teleport so the stored value is the spot that was left,
				// joined with "~" as world, x, y, z, pitch, yaw, for example
				// "world~10.5~64.0~-3.2~0.0~90.0".
				String playerLocation = player.getLocation().getWorld()
						.getName() + "~" + player.getLocation().getX() + "~"
						+ player.getLocation().getY() + "~"
						+ player.getLocation().getZ() + "~"
						+ player.getLocation().getPitch() + "~"
						+ player.getLocation().getYaw();
				player.teleport(target, PlayerTeleportEvent.TeleportCause.COMMAND);
				player.sendMessage(ChatColor.DARK_RED + "[MP] "
						+ ChatColor.WHITE + "You Just Teleported To: "
						+ target.getName());
				// Keyed by the sender's name and saved right away. An IOException from the save is
				// caught with no message, so the sender is not told and the new value stays only
				// in the in-memory config.
				plugin.PlayerDataConfig.set(playername
						+ ".Last Known Position", playerLocation);
				try {
					plugin.PlayerDataConfig.save(plugin.PlayerDataFile);
				} catch (IOException e) {
				}
			} else {
				player.sendMessage(plugin.NoPermission);
			}
		}

		// Teleport User To Another Player
		if (args.length == 2) {

			if (player.hasPermission("PelteTra.TP.others")) {
				// Both names must resolve to online players; if either does not, nobody is moved
				// and nothing is stored.
				Player source = Bukkit.getPlayer(args[0]);
				Player target = Bukkit.getPlayer(args[1]);
				if (source == null || target == null) {
					player.sendMessage(ChatColor.DARK_RED + "[MP] "
							+ ChatColor.WHITE + "This Player Is Not Online");
					return true;
				}
				String playerLocation = source.getLocation().getWorld()
						.getName() + "~" + source.getLocation().getX() + "~"
						+ source.getLocation().getY() + "~"
						+ source.getLocation().getZ() + "~"
						+ source.getLocation().getPitch() + "~"
						+ source.getLocation().getYaw();
				source.teleport(target, PlayerTeleportEvent.TeleportCause.COMMAND);
				player.sendMessage(ChatColor.DARK_RED + "[MP] "
						+ ChatColor.WHITE + "You Just Teleported "
						+ source.getName() + " To " + target.getName());
				// Keyed by the moved player's name, not the sender's, so the record belongs to
				// whoever was teleported.
				plugin.PlayerDataConfig.set(source.getName()
						+ ".Last Known Position", playerLocation);
				
				try {
					plugin.PlayerDataConfig.save(plugin.PlayerDataFile);
				} catch (IOException e) {
				}

			} else {
				player.sendMessage(plugin.NoPermission);
			}
		}

		// Teleport User To Coordinates
		if (args.length == 3) {

			if (player.hasPermission("PelteTra.TP.coors")) {
				// The position is read before the coordinates are parsed, but it is stored only if
				// all three parse and the teleport happens.
				String playerLocation = player.getLocation().getWorld()
						.getName() + "~" + player.getLocation().getX() + "~"
						+ player.getLocation().getY() + "~"
						+ player.getLocation().getZ() + "~"
						+ player.getLocation().getPitch() + "~"
						+ player.getLocation().getYaw();
				World w = player.getWorld();
				// The coordinates are whole numbers used as given. /tp 10 64 -5 places the player
				// at the block corner (10, 64, -5), with pitch and yaw reset to 0. Any other
				// coordinate gets the usage line.
				int x, y, z;
				try {
					x = Integer.parseInt(args[0]);
					y = Integer.parseInt(args[1]);
					z = Integer.parseInt(args[2]);
				} catch (NumberFormatException e) {
					player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /tp <x> <y> <z>");
					return true;
				}
				Location loc = new Location(w, x, y, z);
				player.teleport(loc);
				player.sendMessage(ChatColor.DARK_RED + "[MP] "
						+ ChatColor.WHITE + "You Just Teleported To " + x + "~"
						+ y + "~" + z);
				plugin.PlayerDataConfig.set(playername
						+ ".Last Known Position", playerLocation);
				try {
					plugin.PlayerDataConfig.save(plugin.PlayerDataFile);
				} catch (IOException e) {
				}
			} else {
				player.sendMessage(plugin.NoPermission);
			}
		}

		return true;
	}
}
