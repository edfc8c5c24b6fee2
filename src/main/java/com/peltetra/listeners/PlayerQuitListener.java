/*
 * On quit, suppresses the default message and stamps Last Played. It then broadcasts a short leave
 * line and adds this session's length to Time On Server, saving the player data after each of the
 * two updates. The session length comes from the join time that the join listener put in
 * PlayerStartTime.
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
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    private final PelteTra plugin;

    public PlayerQuitListener(PelteTra plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerQuit(PlayerQuitEvent event) {

        event.setQuitMessage(null);

        Player player = event.getPlayer();
        String playername = player.getName();

        Date date = new Date();
        plugin.PlayerDataConfig.set(playername + ".Last Played", date);

        try {
            plugin.PlayerDataConfig.save(plugin.PlayerDataFile);
        } catch (IOException ignored) {
        }

        Bukkit.broadcastMessage(ChatColor.DARK_RED + "- " + ChatColor.DARK_GRAY + playername);

        // Time On Server holds seconds; the string "0" stored at first join reads as 0 through
        // getLong.
        Long Originaltime = plugin.PlayerDataConfig.getLong(playername + ".Time On Server");
        Long Currenttime = System.currentTimeMillis() / 1000;
        Long Starttime = plugin.PlayerStartTime.get(playername);

        // Example: a stored 3600, a join at second 1000 and a quit at second 1900 give 3600 + 900
        // = 4500. If no start time was recorded for this name, unboxing the null throws
        // NullPointerException.
        Long Totaltime = Originaltime + (Currenttime - Starttime);

        plugin.PlayerDataConfig.set(playername + ".Time On Server", Totaltime);
        try {
            plugin.PlayerDataConfig.save(plugin.PlayerDataFile);
        } catch (IOException ignored) {
        }
    }
}
