/*
 * Main plugin class. On enable it copies the default config.yml and Messages.yml out of the jar
 * when they are absent, loads PlayerData.yml, Messages.yml and player-list.txt into public fields,
 * then registers its listeners and the command executors whose Aspects key is true. Every listener
 * and executor built here receives this instance, so these fields are state they can share. On
 * disable the two YAML configs and the player list are written back. checkConfig, checkFile and
 * extractFile form one chain that copies a named resource from the jar root into the data folder.
 */
package com.peltetra;

import com.peltetra.commands.AFKExecutor;
import com.peltetra.commands.BackExecutor;
import com.peltetra.commands.BroadcastMessageExecutor;
import com.peltetra.commands.ClearInventoryExecutor;
import com.peltetra.commands.FeedExecutor;
import com.peltetra.commands.HealExecutor;
import com.peltetra.commands.HelpExecutor;
import com.peltetra.commands.KillMobsExecutor;
import com.peltetra.commands.KitExecutor;
import com.peltetra.commands.LoginMessageExecutor;
import com.peltetra.commands.MessageExecutor;
import com.peltetra.commands.NicknameExecutor;
import com.peltetra.commands.PinfoExecutor;
import com.peltetra.commands.RulesExecutor;
import com.peltetra.commands.SpawnMobExecutor;
import com.peltetra.commands.TPExecutor;
import com.peltetra.commands.WarnExecutor;
import com.peltetra.commands.WhosOnlineExecutor;
import com.peltetra.listeners.EntityDamageListener;
import com.peltetra.listeners.EntityTargetListener;
import com.peltetra.listeners.HealthRegainListener;
import com.peltetra.listeners.PlayerChatListener;
import com.peltetra.listeners.PlayerDeathListener;
import com.peltetra.listeners.PlayerInteractListener;
import com.peltetra.listeners.PlayerJoinListener;
import com.peltetra.listeners.PlayerKickListener;
import com.peltetra.listeners.PlayerMoveListener;
import com.peltetra.listeners.PlayerQuitListener;
import com.peltetra.listeners.TimeCommandListener;
import com.peltetra.util.ListStore;
import com.peltetra.util.Updater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PelteTra extends JavaPlugin
{
	/**
	 * Names kept in player-list.txt under the data folder, filled by load in onEnable and written
	 * by save in onDisable.
	 */
	public ListStore PlayerList;
	public Map<String, Long> PlayerStartTime = new HashMap<String, Long>();
	/**
	 * Static copy of the data folder, set in onEnable.
	 */
	public static File pluginFolder;
	/**
	 * PlayerData.yml in the Plugin Files folder. Executors set keys of the form "<player
	 * name>.<key>", such as AFK or Last Known Position, in PlayerDataConfig and save it to this
	 * file at once. onDisable saves it again.
	 */
	public File PlayerDataFile;
	public FileConfiguration PlayerDataConfig;
	/**
	 * Messages.yml in the data folder, copied from the jar when absent and loaded into
	 * MessagesConfig.
	 */
	public File MessagesFile;
	public FileConfiguration MessagesConfig;
	/**
	 * Shared reply that executors send when a permission check fails.
	 */
	public String NoPermission = ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "You Do Not Have Permission To Use This Command";
	/**
	 * Shared reply that the executors send when a command that needs a player comes from another
	 * sender, such as the console.
	 */
	public String NotAPlayer = ChatColor.DARK_RED + "[MP]" + ChatColor.WHITE + " You Have To Be A Player To Use This Command";
	
	@Override
	public void onEnable()
	{
		if (getConfig().getBoolean("Auto-Update"))
		{
			// The Updater is built only for its effect, and no reference to it is kept.
			new Updater(this, "peltetra-mp", this.getFile(), Updater.UpdateType.DEFAULT, true);
		}
		// Copies the default config.yml from the jar only when the data folder has none, so an
		// existing file is left as it is.
		checkConfig("config.yml");
		// Makes the folder that holds PlayerData.yml, along with any missing parent folders.
		new File("plugins/PelteTra/Plugin Files").mkdirs();
		pluginFolder = this.getDataFolder();
		PlayerDataFile = new File(pluginFolder, "/Plugin Files/PlayerData.yml");
		PlayerDataConfig = new YamlConfiguration();
		MessagesFile = new File(pluginFolder, "/Messages.yml");
		MessagesConfig = new YamlConfiguration();
		try
		{
			// A missing file leaves this config empty. The first save writes it out, in onDisable
			// at the latest.
			PlayerDataConfig.load(PlayerDataFile);
		}
		catch (Exception e)
		{
			// Every exception is caught here, so an unreadable PlayerData.yml leaves the config
			// empty and the enable carries on.
			keepUnreadable(PlayerDataFile, e);
		}
		// Runs before the load below, so that on first start the freshly copied defaults are what
		// gets read.
		checkConfig("Messages.yml");
		try
		{
			MessagesConfig.load(MessagesFile);
		}
		catch (IOException | InvalidConfigurationException e)
		{
			// A missing Messages.yml makes load throw FileNotFoundException, which is an
			// IOException, and keepUnreadable then does nothing because there is no file.
			keepUnreadable(MessagesFile, e);
		}
		// This local String hides the static pluginFolder field for the rest of the method. It
		// holds the absolute path text, which the next line joins with File.separator.
		String pluginFolder = this.getDataFolder().getAbsolutePath();
		PlayerList = new ListStore(new File(pluginFolder + File.separator + "player-list.txt"));
		PlayerList.load();
		// These listeners are registered whatever the config says, and each one gets this instance
		// for access to the shared fields.
		getServer().getPluginManager().registerEvents(new PlayerDeathListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerJoinListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerKickListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerQuitListener(this), this);
		getServer().getPluginManager().registerEvents(new EntityDamageListener(this), this);
		getServer().getPluginManager().registerEvents(new HealthRegainListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerMoveListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerChatListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerInteractListener(this), this);
		getServer().getPluginManager().registerEvents(new EntityTargetListener(this), this);
		if (getConfig().getBoolean("Aspects.Time"))
		{
			getServer().getPluginManager().registerEvents(new TimeCommandListener(this), this);
		}
		// Each command below gets its executor only when its Aspects key reads true. Otherwise no
		// executor is set for it here.
		if (getConfig().getBoolean("Aspects.AFK"))
		{
			getCommand("afk").setExecutor(new AFKExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Back"))
		{
			getCommand("back").setExecutor(new BackExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Player_Broadcast"))
		{
			getCommand("broadcast").setExecutor(new BroadcastMessageExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Clear_Inventory"))
		{
			getCommand("clearinventory").setExecutor(new ClearInventoryExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Feed_Player"))
		{
			getCommand("feed").setExecutor(new FeedExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Heal_Player"))
		{
			getCommand("heal").setExecutor(new HealExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Kill_Mobs"))
		{
			getCommand("killmobs").setExecutor(new KillMobsExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Kits"))
		{
			getCommand("kit").setExecutor(new KitExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Login_Message"))
		{
			getCommand("loginmessage").setExecutor(new LoginMessageExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.MP_Help"))
		{
			getCommand("mp").setExecutor(new HelpExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Private_Message"))
		{
			getCommand("msg").setExecutor(new MessageExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Nick"))
		{
			getCommand("nick").setExecutor(new NicknameExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Player_Info"))
		{
			getCommand("pinfo").setExecutor(new PinfoExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Rules"))
		{
			getCommand("rules").setExecutor(new RulesExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Spawn_Mob"))
		{
			getCommand("spawnmob").setExecutor(new SpawnMobExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.TP"))
		{
			getCommand("tp").setExecutor(new TPExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Warnings"))
		{
			getCommand("warn").setExecutor(new WarnExecutor(this));
		}
		if (getConfig().getBoolean("Aspects.Whos_Online"))
		{
			getCommand("who").setExecutor(new WhosOnlineExecutor(this));
		}
		getLogger().info("PelteTra Is Enabled");
	}

	@Override
	public void onDisable()
	{
		// Each save has its own try, so a failed one is logged and does not skip the others.
		try
		{
			// Writes the in-memory config over the file, including every key set since enable.
			PlayerDataConfig.save(PlayerDataFile);
		}
		catch (IOException e)
		{
			getLogger().warning("Error saving PlayerData.yml: " + e.getMessage());
		}
		try
		{
			MessagesConfig.save(MessagesFile);
		}
		catch (IOException e)
		{
			getLogger().warning("Error saving Messages.yml: " + e.getMessage());
		}
		PlayerList.save();
		getLogger().info("PelteTra Is Disabled");
	}

	/**
	 * Extracts filename into the data folder when it is missing, and logs a warning when that
	 * fails. An existing file is never replaced on this path.
	 */
	public void checkConfig(String filename)
	{
		if (!checkFile(filename, this.getDataFolder()))
		{
			getLogger().warning("Error creating config!");
		}
	}

	/**
	 * Returns true when directory/filename already exists or extractFile copies it in, and false
	 * only when extraction fails.
	 */
	public boolean checkFile(String filename, File directory)
	{
		if (!new File(directory, filename).exists())
		{
			if (!extractFile(filename, directory))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Copies the jar resource /filename into destination. An existing target is first renamed to a
	 * backup named with the current time as yyyyMMddHHmmss followed by filename, so config.yml
	 * gets a 14-digit prefix. Returns false when the jar has no such resource or an IOException
	 * occurs.
	 */
	public boolean extractFile(String filename, File destination)
	{
		File outputFile = new File(destination, filename);
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date();
		String theDate = dateFormat.format(date);
		File backup = new File(destination, theDate + filename);
		try
		{
			if (outputFile.exists())
			{
				outputFile.renameTo(backup);
			}
			destination.mkdir();
			// With no resource in the jar, the backup is renamed back, so the old file returns to
			// its name.
			if (this.getClass().getResource("/" + filename) == null)
			{
				if (backup.exists())
				{
					backup.renameTo(outputFile);
				}
				System.out.println("File not found in jar: " + filename);
				return false;
			}
			outputFile.createNewFile();
			// Both streams are closed when the copy ends, also when a read or write throws.
			try (InputStream is = this.getClass().getResourceAsStream("/" + filename); FileOutputStream fos = new FileOutputStream(outputFile))
			{
				byte[] buffer = new byte[1024];
				int bytesRead;
				// read returns -1 at end of stream, which ends the loop. Each pass writes only
				// bytesRead bytes, so a short final chunk carries no leftover bytes from the pass
				// before.
				while ((bytesRead = is.read(buffer)) > 0)
				{
					fos.write(buffer, 0, bytesRead);
				}
				fos.flush();
			}
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			System.out.println("Error extracting file: " + filename);
		}
		return false;
	}

	/**
	 * Keeps a file that exists but could not be read under a yyyyMMddHHmmss prefix, as extractFile
	 * keeps a replaced one, so that the next save does not overwrite what it holds.
	 */
	private void keepUnreadable(File file, Exception e)
	{
		// A file that does not exist, as on first start, is left alone and nothing is logged.
		if (file.exists())
		{
			File kept = new File(file.getParentFile(), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + file.getName());
			file.renameTo(kept);
			getLogger().warning(file.getName() + " could not be read and was kept as " + kept.getName() + ": " + e.getMessage());
		}
	}
}
