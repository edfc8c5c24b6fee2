// Stand-in for the Bukkit server, not the real one: see README.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;

/**
 * Started in the server's folder: loads plugins/*.jar, enables them, then takes one action a line
 * from the console (see README) until "stop" or the end of the input, and disables them.
 */
public class Main
{
	public static void main(String[] args) throws Exception
	{
		run(System.in, System.out);
	}

	public static void run(InputStream in, PrintStream out) throws Exception
	{
		Server server = new Server(out);
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		jars = jars == null ? new File[0] : jars;
		Arrays.sort(jars);
		for (File jar : jars)
		{
			try
			{
				server.getPluginManager().loadPlugin(jar);
			}
			catch (Exception e)
			{
				out.println("[SEVERE] Cannot load " + jar + ": " + e);
			}
		}
		server.getPluginManager().enablePlugins();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		String line;
		while ((line = reader.readLine()) != null && !line.trim().equals("stop"))
		{
			if (!line.trim().isEmpty())
			{
				act(server, line.trim());
			}
		}
		server.getPluginManager().disablePlugins();
	}

	private static void act(Server server, String line)
	{
		String[] words = line.split(" +");
		PluginManager events = server.getPluginManager();
		World world = server.getWorld("world");
		if (line.startsWith("/"))
		{
			server.dispatchCommand(server.getConsoleSender(), line.substring(1));
			return;
		}
		if (words[0].equals("join") && words.length > 1)
		{
			server.join(words[1], words.length > 2 && words[2].equals("op"));
			return;
		}
		if (words[0].equals("world"))
		{
			server.print("[world] time " + world.getTime());
			for (Entity entity : world.getEntities())
			{
				server.print("[world] " + entity.getType() + " at " + entity.getLocation());
			}
			return;
		}
		boolean command = words.length > 1 && words[1].startsWith("/");
		Player player = words.length > 1 ? server.getPlayerExact(command ? words[0] : words[1]) : null;
		if (player == null)
		{
			server.print("[console] No such action, or that player is not online: " + line);
			return;
		}
		String rest = line.substring(line.indexOf(words[1]) + words[1].length()).trim();
		Monster zombie = new Monster(EntityType.ZOMBIE, player.getLocation());
		if (command)
		{
			String message = line.substring(line.indexOf('/'));
			if (!events.callEvent(new PlayerCommandPreprocessEvent(player, message)).isCancelled())
			{
				server.dispatchCommand(player, message.substring(1));
			}
		}
		else if (words[0].equals("say"))
		{
			PlayerChatEvent chat = events.callEvent(new PlayerChatEvent(player, rest));
			if (!chat.isCancelled())
			{
				server.broadcastMessage("<" + player.getDisplayName() + "> " + chat.getMessage());
			}
		}
		else if (words[0].equals("move") && words.length == 5)
		{
			Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			PlayerMoveEvent move = events.callEvent(new PlayerMoveEvent(player, to));
			if (!move.isCancelled())
			{
				player.teleport(move.getTo());
			}
		}
		else if (words[0].equals("click"))
		{
			events.callEvent(new PlayerInteractEvent(player));
		}
		else if (words[0].equals("hit"))
		{
			EntityDamageByEntityEvent damage = events.callEvent(new EntityDamageByEntityEvent(zombie, player, 2));
			if (!damage.isCancelled())
			{
				// Health may drop to 0 or below here with no PlayerDeathEvent, while the real
				// server fires one when a player dies and its setHealth rejects negative values.
				player.setHealth(player.getHealth() - damage.getDamage());
			}
		}
		else if (words[0].equals("aim"))
		{
			boolean cancelled = events.callEvent(new EntityTargetEvent(zombie, player)).isCancelled();
			server.print("[world] A zombie targets " + player.getName() + (cancelled ? ": cancelled" : ""));
		}
		else if (words[0].equals("regain"))
		{
			EntityRegainHealthEvent regain = events.callEvent(new EntityRegainHealthEvent(player, 1));
			if (!regain.isCancelled())
			{
				player.setHealth(Math.min(20, player.getHealth() + regain.getAmount()));
			}
		}
		else if (words[0].equals("hunger"))
		{
			// Food drops here with no FoodLevelChangeEvent, which the real server fires for
			// hunger.
			player.setFoodLevel(Math.max(0, player.getFoodLevel() - 2));
		}
		else if (words[0].equals("die"))
		{
			player.setKiller(words.length > 2 ? server.getPlayerExact(words[2]) : null);
			events.callEvent(new PlayerDeathEvent(player));
		}
		else if (words[0].equals("kick"))
		{
			// The kick always goes through here, while Bukkit's PlayerKickEvent can be cancelled
			// to keep the player online.
			events.callEvent(new PlayerKickEvent(player));
			server.quit(player);
		}
		else if (words[0].equals("quit"))
		{
			server.quit(player);
		}
		else if (words[0].equals("show"))
		{
			server.print("[show] " + player.getName() + ": health " + player.getHealth() + ", food " + player.getFoodLevel() + ", at " + player.getLocation()
					+ ", display name " + player.getDisplayName() + ", inventory " + player.getInventory());
		}
	}
}
