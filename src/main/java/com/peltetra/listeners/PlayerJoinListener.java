/*
 * Handles a player joining. It replaces the default join message with a short broadcast, records
 * the name in the plugin's player list and sends an optional welcome text. It then creates default
 * data for first-time players and stores the join time in seconds. The quit listener subtracts
 * that start time in PlayerStartTime to add the session to Time On Server, so each quit depends on
 * an earlier join entry for the same name. The AFK, Kills, Deaths and Kicks keys created here are
 * the ones the other listeners read and update.
 */
package com.peltetra.listeners;

import com.peltetra.PelteTra;

import java.io.IOException;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    private final PelteTra plugin;

    public PlayerJoinListener(PelteTra plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerJoin(PlayerJoinEvent event) {

        // A null join message suppresses the server's default text; the broadcast below takes its
        // place.
        event.setJoinMessage(null);

        Player player = event.getPlayer();
        String playername = player.getName();

        Bukkit.broadcastMessage(ChatColor.DARK_GREEN + "+ " + ChatColor.DARK_GRAY + playername);

        // The contains check keeps the list free of duplicate names across reconnects.
        if (!plugin.PlayerList.contains(playername)) plugin.PlayerList.add(playername);

        // This needs both the Aspects.Login_Message switch and a non-null Player_Login text; a
        // missing message key sends nothing.
        if (plugin.getConfig().getBoolean("Aspects.Login_Message") && plugin.MessagesConfig.getString("Player_Login") != null)
            player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.GOLD + plugin.MessagesConfig.getString("Player_Login"));

        // Only names with no existing entry get defaults, so returning players keep their stats.
        if (!plugin.PlayerDataConfig.contains(playername)) {
            // The position is packed as world~x~y~z~pitch~yaw, for example
            // world~10.5~64.0~-3.2~0.0~90.0.
            String Playerloc = player.getLocation().getWorld().getName() + "~" + player.getLocation().getX() + "~" + player.getLocation().getY() + "~" + player.getLocation().getZ() + "~" + player.getLocation().getPitch() + "~" + player.getLocation().getYaw();

            // Each section made here is then overwritten by the set on the same path below, which
            // replaces it with the value.
            plugin.PlayerDataConfig.createSection(playername);
            plugin.PlayerDataConfig.createSection(playername + ".Joined Server");
            plugin.PlayerDataConfig.createSection(playername + ".Last Played");
            plugin.PlayerDataConfig.createSection(playername + ".Time On Server");
            plugin.PlayerDataConfig.createSection(playername + ".Kills");
            plugin.PlayerDataConfig.createSection(playername + ".Deaths");
            plugin.PlayerDataConfig.createSection(playername + ".Warnings");
            plugin.PlayerDataConfig.createSection(playername + ".Kicks");
            plugin.PlayerDataConfig.createSection(playername + ".Bans");
            plugin.PlayerDataConfig.createSection(playername + ".Last Known Position");
            plugin.PlayerDataConfig.createSection(playername + ".AFK");
            plugin.PlayerDataConfig.createSection(playername + ".Nickname");

            Date date = new Date();
            plugin.PlayerDataConfig.set(playername + ".Joined Server", date);
            plugin.PlayerDataConfig.set(playername + ".Last Played", date);
            // Counters start as the string "0"; the death and kick handlers read them with getInt,
            // which gives 0 for it, and write integers back.
            plugin.PlayerDataConfig.set(playername + ".Time On Server", "0");
            plugin.PlayerDataConfig.set(playername + ".Kills", "0");
            plugin.PlayerDataConfig.set(playername + ".Deaths", "0");
            plugin.PlayerDataConfig.set(playername + ".Warnings", "0");
            plugin.PlayerDataConfig.set(playername + ".Kicks", "0");
            plugin.PlayerDataConfig.set(playername + ".Bans", "0");
            plugin.PlayerDataConfig.set(playername + ".Last Known Position", Playerloc);
            plugin.PlayerDataConfig.set(playername + ".AFK", false);
            plugin.PlayerDataConfig.set(playername + ".Nickname", playername);

            try {
                plugin.PlayerDataConfig.save(plugin.PlayerDataFile);
            } catch (IOException ignored) {
            }
        }

        // The start time is kept in whole seconds, matching the division in the quit listener.
        Long Currenttime = System.currentTimeMillis() / 1000;
        plugin.PlayerStartTime.put(playername, Currenttime);
    }
}
