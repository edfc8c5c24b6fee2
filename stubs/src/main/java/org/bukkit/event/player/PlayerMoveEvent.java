// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable
{
	private final Location to;

	public PlayerMoveEvent(Player player, Location to)
	{
		super(player);
		this.to = to;
	}

	public Location getTo()
	{
		return to;
	}
}
