// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.event;

/**
 * An event; those that implement Cancellable use the flag kept here.
 */
public abstract class Event
{
	private boolean cancelled;

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancel)
	{
		cancelled = cancel;
	}
}
