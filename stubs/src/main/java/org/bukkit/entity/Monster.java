// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.entity;

import org.bukkit.Location;

public class Monster extends Entity
{
	public Monster(EntityType type, Location location)
	{
		super(type, location);
	}
}
