// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.command;

/**
 * A command that a plugin.yml declares, with its usage line and the executor the plugin set.
 */
public class Command
{
	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String usage)
	{
		this.name = name;
		this.usage = usage;
	}

	public String getName()
	{
		return name;
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	/**
	 * Without an executor, or when it returns false, the sender gets the usage line.
	 */
	public void execute(CommandSender sender, String label, String[] args)
	{
		if ((executor == null || !executor.onCommand(sender, this, label, args)) && usage != null)
		{
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
