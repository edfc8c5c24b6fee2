/*
 * Spawns mobs of a named type for a player with the spawnmob permission. The first argument names
 * the type and an optional second gives a count. The count is parsed first, then checked against
 * the cap of 10, then the name is resolved, and only when all three pass does the loop spawn that
 * many entities at one location. With no arguments nothing is sent, and more than two arguments
 * get the usage line.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class SpawnMobExecutor implements CommandExecutor {

	private final PelteTra plugin;

	public SpawnMobExecutor(PelteTra plugin) {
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

		// Spawn a Mob
		if ((args.length == 1) || (args.length == 2)) 
		{

			if (player.hasPermission("PelteTra.spawnmob"))
			{
				World world = player.getWorld();
				// Looks at most 10 blocks along the player's line of sight; taking the block above
				// it makes mobs appear on top of the surface being looked at.
				Block targetBlock = player.getTargetBlock(null, 10);
				Block spawnBlock = targetBlock.getRelative(BlockFace.UP);
				Location location = spawnBlock.getLocation();
				int quantity = 1;
				
				if (args.length == 2)
				{
					// A quantity that is not a whole number gets the usage line.
					try
					{
						quantity = Integer.parseInt(args[1]);
					}
					catch (NumberFormatException e)
					{
						player.sendMessage(ChatColor.DARK_RED + "[MP] "+ ChatColor.WHITE +"Usage: /spawnmob <mobname> <quantity>");
						return true;
					}
				}
				
				EntityType type = EntityType.fromName(args[0]);
				
				// Only the upper bound is checked: a quantity of 0 or a negative number passes,
				// and the loop then spawns nothing.
				if (quantity <= 10)
				{
					if (type != null)
					{
						// Spawn One or More Mobs at A Time
						for (int quant = 0; quant < quantity; quant++)
						{
							world.spawnEntity(location, FindEntity(args[0]));	
						}	
					}	
					else
					{
						player.sendMessage(ChatColor.DARK_RED + "[MP] "+ ChatColor.WHITE + "That Mob Doesnt Exist");
					}
				}
				else
				{
					player.sendMessage(ChatColor.DARK_RED + "[MP] "+ ChatColor.WHITE + "You Can Only Spawn A Maximum Of 10 Mobs");
				}	
			}
			else 
			{
				player.sendMessage(plugin.NoPermission);
			}
		}
		
		if (args.length > 2)
		{
			player.sendMessage(ChatColor.DARK_RED + "[MP] "+ ChatColor.WHITE +"Usage: /spawnmob <mobname> <quantity>");	
		}	
		return true;
	}
	
	// Find the type of mob based on their name in text form
	public EntityType FindEntity(String entityName)
	{
		EntityType entType = EntityType.fromName(entityName);

		return entType;
	}
}
