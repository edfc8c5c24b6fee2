/*
 * When the Aspects.Player_Info config switch is on, adds one to a dying player's Deaths count and,
 * if a player made the kill, one to that player's Kills count. The player data file is saved after
 * each update.
 */
package com.peltetra.listeners;

import com.peltetra.PelteTra;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {

    private final PelteTra plugin;

    public PlayerDeathListener(PelteTra plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerDeath(PlayerDeathEvent event) {
        if (plugin.getConfig().getBoolean("Aspects.Player_Info"))
        {
            if (event.getEntity() instanceof Player) {
                // The outer catch keeps any failure in the death update from leaving the handler,
                // so the kill update below still runs.
                try {
                    // getInt returns 0 for a missing or non-number entry, such as the string "0"
                    // stored at first join, so a first death writes the integer 1.
                    int CurrentDeaths = plugin.PlayerDataConfig.getInt(event.getEntity().getName() + ".Deaths");
                    CurrentDeaths = 1 + CurrentDeaths;
                    plugin.PlayerDataConfig.set(event.getEntity().getName() + ".Deaths", CurrentDeaths);
                    try {
                        plugin.PlayerDataConfig.save(plugin.PlayerDataFile);
                    } catch (IOException ignored) {
                    }

                } catch (Exception ignored) {
                }
            }

            // getKiller is null for deaths not caused by a player, which fails instanceof and
            // skips the kill count.
            if (event.getEntity().getKiller() instanceof Player) {
                try {
                    int CurrentKills = plugin.PlayerDataConfig.getInt(event.getEntity().getKiller().getName() + ".Kills");
                    CurrentKills = 1 + CurrentKills;
                    plugin.PlayerDataConfig.set(event.getEntity().getKiller().getName() + ".Kills", CurrentKills);
                    try {
                        plugin.PlayerDataConfig.save(plugin.PlayerDataFile);
                    } catch (IOException ignored) {
                    }

                } catch (Exception ignored) {
                }
            }
        }
    }
}
