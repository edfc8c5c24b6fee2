// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.entity;

public enum EntityType
{
	CREEPER(true), SKELETON(true), SPIDER(true), CAVE_SPIDER(true), ZOMBIE(true), ENDERMAN(true), BLAZE(true), WITCH(true),
	PIG(false), SHEEP(false), COW(false), CHICKEN(false), WOLF(false), HORSE(false), VILLAGER(false);

	private final boolean hostile;

	EntityType(boolean hostile)
	{
		this.hostile = hostile;
	}

	/**
	 * Whether the world spawns this type as a Monster.
	 */
	public boolean isHostile()
	{
		return hostile;
	}

	public static EntityType fromName(String name)
	{
		for (EntityType type : values())
		{
			if (type.name().equalsIgnoreCase(name))
			{
				return type;
			}
		}
		return null;
	}
}
