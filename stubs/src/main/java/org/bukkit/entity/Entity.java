// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Entity
{
	private final EntityType type;
	private Location location;
	private double health = 20;

	public Entity(EntityType type, Location location)
	{
		this.type = type;
		this.location = location.clone();
	}

	public EntityType getType()
	{
		return type;
	}

	public Location getLocation()
	{
		return location.clone();
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	public boolean teleport(Location location)
	{
		this.location = location.clone();
		return true;
	}

	public boolean teleport(Entity destination, PlayerTeleportEvent.TeleportCause cause)
	{
		return teleport(destination.getLocation());
	}

	public double getHealth()
	{
		return health;
	}

	/**
	 * At 0 the entity is dead and leaves its world.
	 */
	public void setHealth(double health)
	{
		this.health = health;
		if (health <= 0)
		{
			getWorld().getEntities().remove(this);
		}
	}

	/**
	 * The mobs and players of this world inside the box that reaches x, y and z from this entity.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z)
	{
		List<Entity> all = new ArrayList<Entity>(getWorld().getEntities());
		all.addAll(Arrays.asList(Bukkit.getOnlinePlayers()));
		List<Entity> nearby = new ArrayList<Entity>();
		for (Entity entity : all)
		{
			Location other = entity.getLocation();
			if (entity != this && other.getWorld() == getWorld() && Math.abs(other.getX() - location.getX()) <= x
					&& Math.abs(other.getY() - location.getY()) <= y && Math.abs(other.getZ() - location.getZ()) <= z)
			{
				nearby.add(entity);
			}
		}
		return nearby;
	}
}
