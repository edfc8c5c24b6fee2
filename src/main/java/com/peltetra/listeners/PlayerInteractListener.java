/*
 * Clears a player's AFK flag on any interaction, such as a click, saves the player data file, and
 * announces the change to the player and the whole server, just as the chat and move listeners do.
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
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractListener implements Listener {

    private final PelteTra plugin;

    public PlayerInteractListener(PelteTra plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerInteract(PlayerInteractEvent event)
    {
        Player player = event.getPlayer();
        String playername = player.getName();

        // Only a true flag triggers the reset, so interactions by active players cause no file
        // write or broadcast.
        if (plugin.PlayerDataConfig.getBoolean(playername + ".AFK"))
        {
            plugin.PlayerDataConfig.set(playername + ".AFK", false);
            // A failed save is ignored, and the in-memory flag stays cleared.
            try { plugin.PlayerDataConfig.save(plugin.PlayerDataFile); } catch (IOException ignored) { }
            player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "You Are No Longer AFK");
            Bukkit.broadcastMessage(ChatColor.DARK_AQUA + playername + " Is No Longer AFK");
        }
    }
}
