/*
 * Handles /back for players with PelteTra.TP.back. It teleports the player to the position stored
 * under "<name>.Last Known Position" in player data, then stores the spot they left in its place
 * and saves. Because this swap happens on every use, running /back twice returns the player to
 * where they started.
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

public class BackExecutor implements CommandExecutor
{
	private final PelteTra plugin;
	public BackExecutor(PelteTra plugin)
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
		
		if (args.length > 0)
		{
			player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /back");
		}
		if (args.length == 0)
		{
			if (player.hasPermission("PelteTra.TP.back"))
			{
				// Captured before the teleport, in the same world~x~y~z~pitch~yaw layout that is
				// parsed below, for example "world~10.5~64.0~-3.2~15.0~90.0".
				String Playerloc = player.getLocation().getWorld().getName() + "~" + player.getLocation().getX() + "~" + player.getLocation().getY() + "~" + player.getLocation().getZ() + "~" + player.getLocation().getPitch() + "~" + player.getLocation().getYaw();
				
				// Expects a value this plugin wrote earlier under "<name>.Last Known Position".
				// The six fields are split on "~" and read in that order, pitch before yaw.
				// A player with none stored, as in older data, is told so.
				String PreviousLoc = plugin.PlayerDataConfig.getString(playername + ".Last Known Position");
				if (PreviousLoc == null)
				{
					player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "You Have No Previous Location");
					return true;
				}
				
				String[] fields = PreviousLoc.split("~");
				World w = Bukkit.getWorld(fields[0]);
				Double x = Double.parseDouble(fields[1]);
				Double y = Double.parseDouble(fields[2]);
				Double z = Double.parseDouble(fields[3]);
				float pitch = Float.parseFloat(fields[4]);
				float yaw = Float.parseFloat(fields[5]);
				// Built from the world and coordinates first, then yaw and pitch are set, so the
				// player also faces the stored direction.
				Location loc = new Location(w, x, y, z);
				loc.setYaw(yaw);
				loc.setPitch(pitch);
				
				player.teleport(loc);
				player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "You Have Teleported To Your Previous Location");
				
				// Written only after the teleport, so the stored value becomes the position just
				// left.
				plugin.PlayerDataConfig.set(playername + ".Last Known Position", Playerloc);
				try
				{
					// Saved at once, so the swapped position is on disk before onDisable saves
					// again.
					plugin.PlayerDataConfig.save(plugin.PlayerDataFile);
				}
				catch (IOException e)
				{
					
				}
			}
			else
			{
				player.sendMessage(plugin.NoPermission);
			}
		}
		return true;
	}

}
