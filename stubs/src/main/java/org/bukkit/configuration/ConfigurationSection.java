// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Values under keys in file order; a path such as "Steve.Kills" goes through the nested sections.
 */
public class ConfigurationSection
{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	/**
	 * The keys directly under this section; the plugin asks for no deeper ones.
	 */
	public Set<String> getKeys(boolean deep)
	{
		return new LinkedHashSet<String>(values.keySet());
	}

	public Object get(String path)
	{
		int dot = path.indexOf('.');
		if (dot < 0)
		{
			return values.get(path);
		}
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		return child == null ? null : child.get(path.substring(dot + 1));
	}

	/**
	 * Stores value at path, making the sections on the way; null removes the value.
	 */
	public void set(String path, Object value)
	{
		int dot = path.indexOf('.');
		if (dot < 0)
		{
			if (value == null)
			{
				values.remove(path);
			}
			else
			{
				values.put(path, value);
			}
			return;
		}
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		if (child == null)
		{
			child = createSection(path.substring(0, dot));
		}
		child.set(path.substring(dot + 1), value);
	}

	public ConfigurationSection createSection(String path)
	{
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}

	public ConfigurationSection getConfigurationSection(String path)
	{
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public boolean contains(String path)
	{
		return get(path) != null;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * 0 for a missing value and for one that is not a number, such as the text "0".
	 */
	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List)
		{
			for (Object item : (List<?>) value)
			{
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/**
	 * Replaces the contents with a tree of maps, as a YAML reader gives it.
	 */
	protected void setValues(Map<?, ?> map)
	{
		values.clear();
		for (Map.Entry<?, ?> entry : map.entrySet())
		{
			Object value = entry.getValue();
			if (value instanceof Map)
			{
				ConfigurationSection section = new ConfigurationSection();
				section.setValues((Map<?, ?>) value);
				value = section;
			}
			values.put(String.valueOf(entry.getKey()), value);
		}
	}

	protected Map<String, Object> getValues()
	{
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : values.entrySet())
		{
			Object value = entry.getValue();
			map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).getValues() : value);
		}
		return map;
	}
}
