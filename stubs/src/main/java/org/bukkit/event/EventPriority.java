// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.event;

public enum EventPriority
{
	NORMAL
}
