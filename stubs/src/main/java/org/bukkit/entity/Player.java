// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player: an operator holds every permission, any other player none.
 */
public class Player extends Entity implements CommandSender
{
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	private String displayName;
	private int foodLevel = 20;
	private Player killer;

	public Player(String name, Location location, boolean op)
	{
		super(null, location);
		this.name = name;
		this.displayName = name;
		this.op = op;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public void sendMessage(String message)
	{
		Bukkit.getServer().print("[to " + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String name)
	{
		return op;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public int getFoodLevel()
	{
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel)
	{
		this.foodLevel = foodLevel;
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	public Player getKiller()
	{
		return killer;
	}

	public void setKiller(Player killer)
	{
		this.killer = killer;
	}

	/**
	 * The world is empty air, so the line of sight from the eyes ends maxDistance blocks ahead.
	 */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance)
	{
		Location eyes = getLocation();
		double yaw = Math.toRadians(eyes.getYaw());
		double pitch = Math.toRadians(eyes.getPitch());
		double x = eyes.getX() - Math.sin(yaw) * Math.cos(pitch) * maxDistance;
		double y = eyes.getY() + 1.62 - Math.sin(pitch) * maxDistance;
		double z = eyes.getZ() + Math.cos(yaw) * Math.cos(pitch) * maxDistance;
		return new Block(getWorld(), (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
}
