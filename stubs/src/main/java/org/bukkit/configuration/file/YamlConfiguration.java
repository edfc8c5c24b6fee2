// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.configuration.file;

import java.util.Collections;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration
{
	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException
	{
		try
		{
			Object data = new Yaml().load(contents);
			// A top level that is not a map empties the config here, where Bukkit throws
			// InvalidConfigurationException.
			setValues(data instanceof Map ? (Map<?, ?>) data : Collections.emptyMap());
		}
		catch (YAMLException e)
		{
			throw new InvalidConfigurationException(e);
		}
	}

	@Override
	public String saveToString()
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(getValues());
	}
}
