package com.peltetra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;

import standin.Main;

/**
 * Each test starts the stand-in server in target/server with plugins/PelteTra.jar, as a server
 * owner does, and types console lines into it.
 */
public abstract class ServerTest
{
	static final File DATA = new File("plugins/PelteTra");

	@Before
	public void freshServerFolder() throws IOException
	{
		if (new File("plugins").exists())
		{
			try (Stream<Path> files = Files.walk(Paths.get("plugins")))
			{
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		DATA.mkdirs();
		Files.copy(Paths.get("../PelteTra.jar"), Paths.get("plugins/PelteTra.jar"));
	}

	/**
	 * Starts the server, types the lines and "stop", and gives back all that it printed. The
	 * server reads a line only once it has acted on the one before, and a line "wait" pauses the
	 * typing for a second.
	 */
	static String run(String... lines) throws Exception
	{
		final Iterator<String> typed = Stream.concat(Stream.of(lines), Stream.of("stop")).iterator();
		Enumeration<InputStream> in = new Enumeration<InputStream>()
		{
			@Override
			public boolean hasMoreElements()
			{
				return typed.hasNext();
			}

			@Override
			public InputStream nextElement()
			{
				String line = typed.next();
				if (line.equals("wait"))
				{
					try
					{
						Thread.sleep(1100);
					}
					catch (InterruptedException e)
					{
						throw new IllegalStateException(e);
					}
					line = "";
				}
				return new ByteArrayInputStream((line + "\n").getBytes(StandardCharsets.UTF_8));
			}
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Main.run(new SequenceInputStream(in), new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}

	static void has(String out, String... expected)
	{
		for (String line : expected)
		{
			assertTrue("no \"" + line + "\" in:\n" + out, out.contains(line + "\n"));
		}
	}

	static void lacks(String out, String... unexpected)
	{
		for (String text : unexpected)
		{
			assertFalse("\"" + text + "\" in:\n" + out, out.contains(text));
		}
	}

	static YamlConfiguration playerData() throws Exception
	{
		YamlConfiguration data = new YamlConfiguration();
		data.load(new File(DATA, "Plugin Files/PlayerData.yml"));
		return data;
	}

	/**
	 * Writes plugins/PelteTra/config.yml: the bundled one with each text replaced by the one after it.
	 */
	static void config(String... replacements) throws IOException
	{
		String config = new String(Files.readAllBytes(Paths.get("../classes/config.yml")), StandardCharsets.UTF_8);
		for (int i = 0; i < replacements.length; i += 2)
		{
			config = config.replace(replacements[i], replacements[i + 1]);
		}
		Files.write(new File(DATA, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
	}
}
