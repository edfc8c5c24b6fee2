// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads, enables and disables the plugins, and hands each event to the listeners' handlers.
 */
public class PluginManager
{
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();

	public PluginManager(Server server)
	{
		this.server = server;
	}

	public List<JavaPlugin> getPlugins()
	{
		return plugins;
	}

	/**
	 * Reads plugin.yml from a plugin jar, or from a folder of classes, and creates its main class.
	 */
	public JavaPlugin loadPlugin(File file) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream stream = loader.findResource("plugin.yml").openStream())
		{
			description = new PluginDescriptionFile(stream);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File("plugins", description.getName()), file, loader);
		plugins.add(plugin);
		return plugin;
	}

	public void enablePlugins()
	{
		for (JavaPlugin plugin : plugins)
		{
			try
			{
				plugin.onEnable();
			}
			catch (RuntimeException e)
			{
				server.print("[SEVERE] Error while enabling " + plugin.getDescription().getName() + ": " + e);
			}
		}
	}

	public void disablePlugins()
	{
		for (JavaPlugin plugin : plugins)
		{
			plugin.onDisable();
		}
		plugins.clear();
		listeners.clear();
		handlers.clear();
	}

	/**
	 * Registers every @EventHandler method of the listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
			{
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	/**
	 * Calls each handler that takes this kind of event, in the order they were registered, and
	 * passes over those that ignore a cancelled event once it is cancelled.
	 */
	public <T extends Event> T callEvent(T event)
	{
		for (int i = 0; i < handlers.size(); i++)
		{
			Method method = handlers.get(i);
			boolean skip = method.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable && event.isCancelled();
			if (method.getParameterTypes()[0].isInstance(event) && !skip)
			{
				try
				{
					method.invoke(listeners.get(i), event);
				}
				catch (InvocationTargetException | IllegalAccessException e)
				{
					server.print("[SEVERE] Could not pass " + event.getClass().getSimpleName() + " to " + method.getName() + ": " + e.getCause());
				}
			}
		}
		return event;
	}
}
