// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plugin's main class; the server hands it its server, description, data folder, file and logger.
 */
public abstract class JavaPlugin
{
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private File file;
	private URLClassLoader loader;
	private Logger logger;
	private FileConfiguration config;

	public final void init(final Server server, PluginDescriptionFile description, File dataFolder, File file, URLClassLoader loader)
	{
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.file = file;
		this.loader = loader;
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet())
		{
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey(), new Command(command.getKey(), usage == null ? null : usage.toString()));
		}
		logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler()
		{
			@Override
			public void publish(LogRecord record)
			{
				// Messages carry no plugin-name prefix here, unlike Bukkit's plugin logger.
				server.print("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush()
			{
			}

			@Override
			public void close()
			{
			}
		});
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Server getServer()
	{
		return server;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	protected File getFile()
	{
		return file;
	}

	public Logger getLogger()
	{
		return logger;
	}

	public Command getCommand(String name)
	{
		return commands.get(name);
	}

	/**
	 * The config.yml of the data folder, or the one bundled with the plugin while none is on disk.
	 */
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			config = new YamlConfiguration();
			File configFile = new File(dataFolder, "config.yml");
			URL bundled = loader.findResource("config.yml");
			try
			{
				// Bukkit loads the file on disk and adds the bundled config.yml as defaults under
				// it, but here the bundled values become the config itself, and only while no file
				// exists.
				if (configFile.exists())
				{
					config.load(configFile);
				}
				else if (bundled != null)
				{
					try (InputStream stream = bundled.openStream())
					{
						config.loadFromString(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
					}
				}
			}
			catch (IOException | InvalidConfigurationException e)
			{
				logger.warning("Cannot load config.yml: " + e);
			}
		}
		return config;
	}
}
