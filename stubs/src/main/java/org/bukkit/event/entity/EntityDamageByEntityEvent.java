// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * The damager is taken as the caller names it; the plugin reads only the one damaged.
 */
public class EntityDamageByEntityEvent extends EntityEvent implements Cancellable
{
	private final double damage;

	public EntityDamageByEntityEvent(Entity damager, Entity damagee, double damage)
	{
		super(damagee);
		this.damage = damage;
	}

	public double getDamage()
	{
		return damage;
	}
}
