// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory
{
	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public void addItem(ItemStack... items)
	{
		this.items.addAll(Arrays.asList(items));
	}

	public void clear()
	{
		items.clear();
	}

	@Override
	public String toString()
	{
		return items.toString();
	}
}
