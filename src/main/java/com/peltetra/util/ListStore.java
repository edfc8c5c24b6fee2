package com.peltetra.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of names kept in a text file, one per line, such as the players in player-list.txt.
 */
public class ListStore
{
	private final File file;
	private final List<String> values = new ArrayList<String>();

	public ListStore(File file)
	{
		this.file = file;
	}

	/**
	 * Reads the file; a missing file, as at the first start, leaves the list empty.
	 */
	public void load()
	{
		values.clear();
		try
		{
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
			{
				if (!line.trim().isEmpty())
				{
					values.add(line.trim());
				}
			}
		}
		catch (IOException e)
		{
			
		}
	}

	public void save()
	{
		try
		{
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), values, StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public boolean contains(String value)
	{
		return values.contains(value);
	}

	public void add(String value)
	{
		values.add(value);
	}
}
