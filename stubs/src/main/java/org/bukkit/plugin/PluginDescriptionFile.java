// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * What a plugin.yml says: name, main class, version, and the commands with their usage lines.
 */
public class PluginDescriptionFile
{
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream)
	{
		map = new Yaml().load(stream);
	}

	public String getName()
	{
		return String.valueOf(map.get("name"));
	}

	public String getMain()
	{
		return String.valueOf(map.get("main"));
	}

	public String getVersion()
	{
		return String.valueOf(map.get("version"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands()
	{
		Object commands = map.get("commands");
		return commands == null ? Collections.<String, Map<String, Object>>emptyMap() : (Map<String, Map<String, Object>>) commands;
	}
}
