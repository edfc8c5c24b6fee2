/*
 * Stops mobs and other entities from targeting a player flagged AFK in the plugin's player data,
 * reading the flag by player name on each target event.
 */
package com.peltetra.listeners;

import com.peltetra.PelteTra;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetEvent;

public class EntityTargetListener implements Listener {

    private final PelteTra plugin;

    public EntityTargetListener(PelteTra plugin)
    {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityTarget(EntityTargetEvent event) {

        // A null target, such as when a mob drops its target, fails instanceof and is left alone.
        if (event.getTarget() instanceof Player)
        {
            Player player = (Player) event.getTarget();
            String playername = player.getName();
            if (plugin.PlayerDataConfig.getBoolean(playername + ".AFK")) event.setCancelled(true);
        }
    }
}
