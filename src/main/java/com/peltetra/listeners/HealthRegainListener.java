/*
 * Blocks health regeneration for players whose AFK flag is set in the shared player data, so AFK
 * players neither take damage from entities nor regain health.
 */
package com.peltetra.listeners;

import com.peltetra.PelteTra;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class HealthRegainListener implements Listener {

    private final PelteTra plugin;

    public HealthRegainListener(PelteTra plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void HealthRegain(EntityRegainHealthEvent event)
    {
        if (!(event.getEntity() instanceof Player)) return;
        Player player = (Player) event.getEntity();
        String playername = player.getName();

        // The regain reason is never checked, so eating, potions and natural regeneration are all
        // cancelled alike.
        if (plugin.PlayerDataConfig.getBoolean(playername + ".AFK")) event.setCancelled(true);
    }
}
