// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block
{
	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(BlockFace face)
	{
		return new Block(world, x + face.getModX(), y + face.getModY(), z + face.getModZ());
	}

	public Location getLocation()
	{
		return new Location(world, x, y, z);
	}
}
