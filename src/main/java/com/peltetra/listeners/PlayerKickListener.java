/*
 * Counts kicks per player while Aspects.Player_Info is enabled, adding one to the player's Kicks
 * entry in the shared data and saving the file on each kick event.
 */
package com.peltetra.listeners;

import com.peltetra.PelteTra;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;

public class PlayerKickListener implements Listener {

    private final PelteTra plugin;

    public PlayerKickListener(PelteTra plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onPlayerKick(PlayerKickEvent event) {
        if (plugin.getConfig().getBoolean("Aspects.Player_Info")) {

            Player player = event.getPlayer();
            String playername = player.getName();

            // A missing or non-number entry, such as the string "0" set at first join, reads as 0,
            // so the first kick stores 1.
            int PlayerKicks = plugin.PlayerDataConfig.getInt(playername + ".Kicks");
            PlayerKicks++;
            plugin.PlayerDataConfig.set(playername + ".Kicks", PlayerKicks);
            try {
                plugin.PlayerDataConfig.save(plugin.PlayerDataFile);
            } catch (IOException ignored) {
            }
        }
    }
}
