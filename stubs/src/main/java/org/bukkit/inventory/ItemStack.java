// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.inventory;

public class ItemStack
{
	private final int type;
	private final int amount;

	public ItemStack(int type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	@Override
	public String toString()
	{
		return amount + " of " + type;
	}
}
