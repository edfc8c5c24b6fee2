// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;

/**
 * A world of empty air with its time and the mobs spawned in it.
 */
public class World
{
	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();
	private long time;

	public World(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public int getMaxHeight()
	{
		return 256;
	}

	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	/**
	 * The mobs in this world; players are kept by the server.
	 */
	public List<Entity> getEntities()
	{
		return entities;
	}

	public Entity spawnEntity(Location location, EntityType type)
	{
		Entity entity = type.isHostile() ? new Monster(type, location) : new Entity(type, location);
		entities.add(entity);
		return entity;
	}
}
