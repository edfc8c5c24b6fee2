/*
 * Checks an update server for a newer release of the plugin and downloads it, all within the
 * constructor. It searches the server's projects by slug, lists the files of the project whose
 * slug matches exactly, and takes the last file listed as the newest. Only when isNewer puts that
 * file's version above the plugin's is it copied into the server's update folder under the given
 * file's name. Any exception ends the check, and the announce flag decides whether results and
 * failures are logged.
 */
package com.peltetra.util;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Asks the update server named by "Update-Server" in config.yml, which speaks the ServerMods API,
 * for the newest file of a project, and downloads it into the server's update folder when its
 * version is newer than the plugin's. A failed check is logged, never thrown.
 */
public class Updater
{
	public enum UpdateType
	{
		/**
		 * Check, and download a newer release.
		 */
		DEFAULT
	}

	private final JavaPlugin plugin;
	private final boolean announce;

	public Updater(JavaPlugin plugin, String slug, File file, UpdateType type, boolean announce)
	{
		this.plugin = plugin;
		this.announce = announce;
		String server = plugin.getConfig().getString("Update-Server");
		try
		{
			// If several projects share the slug, the last one listed wins.
			Object projectId = null;
			for (Object project : read(server + "/servermods/projects?search=" + URLEncoder.encode(slug, "UTF-8")))
			{
				if (slug.equals(((JSONObject) project).get("slug")))
				{
					projectId = ((JSONObject) project).get("id");
				}
			}
			if (projectId == null)
			{
				throw new IllegalStateException("the update server has no project called " + slug);
			}
			JSONArray files = read(server + "/servermods/files?projectIds=" + projectId);
			// An empty file list gives an empty name, which isNewer rejects, so the check reports
			// up to date.
			JSONObject latest = files.isEmpty() ? null : (JSONObject) files.get(files.size() - 1);
			String name = latest == null ? "" : (String) latest.get("name");
			if (!isNewer(name, plugin.getDescription().getVersion()))
			{
				announce(plugin.getDescription().getName() + " is up to date");
				return;
			}
			File folder = plugin.getServer().getUpdateFolderFile();
			// The folder is made only once a download is due, so an up-to-date check leaves no
			// update folder behind.
			folder.mkdirs();
			try (InputStream in = open((String) latest.get("downloadUrl")))
			{
				// The download is saved under the running plugin's jar name and replaces any
				// earlier download.
				Files.copy(in, new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			announce("Downloaded the update " + name + " into " + folder);
		}
		catch (Exception e)
		{
			// A failure is swallowed even when announce is off, so the caller's startup carries
			// on.
			if (announce)
			{
				plugin.getLogger().warning("The update check failed: " + e.getMessage());
			}
		}
	}

	private void announce(String message)
	{
		if (announce)
		{
			plugin.getLogger().info(message);
		}
	}

	private static InputStream open(String url) throws Exception
	{
		URLConnection connection = new URL(url).openConnection();
		// Timeouts of 5 s to connect and 10 s to read keep an unreachable server from hanging the
		// caller.
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(10000);
		connection.setRequestProperty("User-Agent", "PelteTra Updater");
		return connection.getInputStream();
	}

	private static JSONArray read(String url) throws Exception
	{
		try (Reader reader = new InputStreamReader(open(url), StandardCharsets.UTF_8))
		{
			return (JSONArray) new JSONParser().parse(reader);
		}
	}

	/**
	 * Compares the last version number in a file's name, such as "PelteTra v1.1", with the
	 * plugin's, part by part.
	 */
	static boolean isNewer(String name, String current)
	{
		Matcher matcher = Pattern.compile("\\d+(\\.\\d+)*").matcher(name);
		String version = null;
		// Keeps the last dotted number in the name: in "PelteTra v1.1" that is "1.1".
		while (matcher.find())
		{
			version = matcher.group();
		}
		if (version == null)
		{
			return false;
		}
		String[] remote = version.split("\\.");
		// The plugin's version is first cut down to digits and dots, so "v1.0" becomes "1.0".
		String[] local = current.replaceAll("[^0-9.]", "").split("\\.");
		for (int i = 0; i < Math.max(remote.length, local.length); i++)
		{
			// A missing part counts as 0. "1.1" against "1.0.2" compares 1 with 1, then 1 with 0,
			// so it is newer. "1.0" against "1.0.0" is equal all the way and ends in false.
			long a = i < remote.length ? Long.parseLong(remote[i]) : 0;
			long b = i < local.length && !local[i].isEmpty() ? Long.parseLong(local[i]) : 0;
			if (a != b)
			{
				return a > b;
			}
		}
		return false;
	}
}
