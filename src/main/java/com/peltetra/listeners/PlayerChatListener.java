/*
 * Clears a player's AFK flag when they chat, saves the player data file, and tells both the player
 * and the whole server; the interact and move listeners repeat the same steps.
 */
package com.peltetra.listeners;

import com.peltetra.PelteTra;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class PlayerChatListener implements Listener {

    private final PelteTra plugin;

    public PlayerChatListener(PelteTra plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerChat(PlayerChatEvent event)
    {
        Player player = event.getPlayer();
        String playername = player.getName();

        // Only a true flag triggers the reset, so chat from active players causes no file write or
        // broadcast.
        if (plugin.PlayerDataConfig.getBoolean(playername + ".AFK"))
        {
            plugin.PlayerDataConfig.set(playername + ".AFK", false);
            // Save failures are swallowed, leaving the in-memory flag cleared even if the file on
            // disk still says AFK.
            try { plugin.PlayerDataConfig.save(plugin.PlayerDataFile); } catch (IOException ignored) { }
            player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "You Are No Longer AFK");
            Bukkit.broadcastMessage(ChatColor.DARK_AQUA + playername + " Is No Longer AFK");
        }
    }
}
