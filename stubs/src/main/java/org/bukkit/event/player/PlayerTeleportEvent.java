// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.event.player;

/**
 * Holds only the cause that a teleport names; the stand-in fires no teleport event.
 */
public class PlayerTeleportEvent
{
	public enum TeleportCause
	{
		COMMAND
	}
}
