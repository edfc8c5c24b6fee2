// Stand-in for the plugin update server's ServerMods API, not the real one: see README.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Serves, on 127.0.0.1 only, the jars of FOLDER/<slug>/ as the update server's projects, their
 * files (a file's name is its jar's name less ".jar", oldest first) and their downloads.
 */
public class UpdateServer
{
	public static void main(String[] args) throws IOException
	{
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Update server at http://127.0.0.1:" + server.getAddress().getPort() + " serving " + args[1]);
	}

	public static HttpServer start(int port, File folder) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, folder));
		server.start();
		return server;
	}

	@SuppressWarnings("unchecked")
	private static void answer(HttpExchange exchange, File folder) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		String query = String.valueOf(exchange.getRequestURI().getQuery());
		String value = query.substring(query.indexOf('=') + 1);
		File[] projects = folder.listFiles(File::isDirectory);
		Arrays.sort(projects);
		JSONArray list = new JSONArray();
		byte[] body = null;
		if (path.equals("/servermods/projects"))
		{
			for (int i = 0; i < projects.length; i++)
			{
				if (projects[i].getName().contains(value.toLowerCase()))
				{
					JSONObject project = new JSONObject();
					// Project ids are positions in the name-sorted folder list, so adding a folder
					// can shift them, unlike the real service's fixed project ids.
					project.put("id", i + 1);
					project.put("slug", projects[i].getName());
					project.put("name", projects[i].getName());
					list.add(project);
				}
			}
		}
		else if (path.equals("/servermods/files"))
		{
			File project = projects[Integer.parseInt(value) - 1];
			File[] jars = project.listFiles((dir, name) -> name.endsWith(".jar"));
			Arrays.sort(jars, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
			for (File jar : jars)
			{
				JSONObject file = new JSONObject();
				file.put("name", jar.getName().substring(0, jar.getName().length() - 4));
				file.put("fileName", jar.getName());
				// Every file is reported as a release here, whereas the real ServerMods API gives
				// each file's own release type, such as beta or alpha.
				file.put("releaseType", "release");
				file.put("downloadUrl", "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/files/" + (project.getName() + "/" + jar.getName()).replace(" ", "%20"));
				list.add(file);
			}
		}
		else if (path.startsWith("/files/") && new File(folder, path.substring(7)).isFile())
		{
			body = Files.readAllBytes(new File(folder, path.substring(7)).toPath());
		}
		if (body == null && path.startsWith("/servermods/"))
		{
			body = list.toJSONString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body == null ? new byte[0] : body);
		}
	}
}
