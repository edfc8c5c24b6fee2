// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit;

public class Location implements Cloneable
{
	private final World world;
	private final double x;
	private final double y;
	private final double z;
	private float yaw;
	private float pitch;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld()
	{
		return world;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}

	public float getYaw()
	{
		return yaw;
	}

	public void setYaw(float yaw)
	{
		this.yaw = yaw;
	}

	public float getPitch()
	{
		return pitch;
	}

	public void setPitch(float pitch)
	{
		this.pitch = pitch;
	}

	@Override
	public Location clone()
	{
		try
		{
			return (Location) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString()
	{
		// Prints "world 0.0 64.0 0.0 pitch 0.0 yaw 0.0", unlike Bukkit's Location{world=...,x=...}
		// form.
		return world.getName() + " " + x + " " + y + " " + z + " pitch " + pitch + " yaw " + yaw;
	}
}
