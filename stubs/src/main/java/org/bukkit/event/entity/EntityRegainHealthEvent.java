// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityRegainHealthEvent extends EntityEvent implements Cancellable
{
	private final double amount;

	public EntityRegainHealthEvent(Entity entity, double amount)
	{
		super(entity);
		this.amount = amount;
	}

	public double getAmount()
	{
		return amount;
	}
}
