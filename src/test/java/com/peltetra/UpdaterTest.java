/*
 * Runs the plugin's Auto-Update against a local HTTP update server. Each test starts the server
 * with one release file, points config.yml at it, and does a bare server start. The transcript and
 * the plugins/update folder then show whether a download happened.
 */
package com.peltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.UpdateServer;

/**
 * Auto-Update against the stand-in update server, on this machine.
 */
public class UpdaterTest extends ServerTest
{
	@Rule
	public TemporaryFolder releases = new TemporaryFolder();

	private String startWithRelease(String jar) throws Exception
	{
		// The folder name is the project slug that the local server lists.
		Files.write(new File(releases.newFolder("peltetra-mp"), jar).toPath(), "release".getBytes());
		// Port 0 lets the system choose a free port, which is read back for config.yml.
		HttpServer server = UpdateServer.start(0, releases.getRoot());
		try
		{
			// Turns Auto-Update on and redirects the update server from api.curseforge.com to the
			// local one.
			config("Auto-Update: false", "Auto-Update: true", "https://api.curseforge.com", "http://127.0.0.1:" + server.getAddress().getPort());
			return run();
		}
		finally
		{
			// The server is stopped even when the run fails, so it does not keep the port.
			server.stop(0);
		}
	}

	@Test
	public void newerReleaseIsDownloadedIntoTheUpdateFolder() throws Exception
	{
		has(startWithRelease("PelteTra v1.1.jar"), "[INFO] Downloaded the update PelteTra v1.1 into plugins/update", "[INFO] PelteTra Is Enabled");
		// The download is stored under the plugin's own jar name.
		assertEquals("release", new String(Files.readAllBytes(new File("plugins/update/PelteTra.jar").toPath())));
	}

	@Test
	public void olderReleaseIsNotDownloaded() throws Exception
	{
		has(startWithRelease("PelteTra v0.9.jar"), "[INFO] PelteTra is up to date");
		// No newer release means the update folder is never created.
		assertFalse(new File("plugins/update").exists());
	}

	@Test
	public void failedCheckStillEnables() throws Exception
	{
		// Nothing listens on port 1, so the check fails fast and the plugin must still enable.
		config("Auto-Update: false", "Auto-Update: true", "https://api.curseforge.com", "http://127.0.0.1:1");
		has(run(), "[WARNING] The update check failed: Connection refused", "[INFO] PelteTra Is Enabled");
	}
}
