/*
 * Cancels damage that another entity deals to any player whose AFK flag is true in the plugin's
 * shared player data, which is looked up by player name.
 */
package com.peltetra.listeners;

import com.peltetra.PelteTra;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamageListener implements Listener {

    private final PelteTra plugin;

    public EntityDamageListener(PelteTra plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDamage(EntityDamageByEntityEvent event)
    {
        if (!(event.getEntity() instanceof Player)) return;
        Player player = (Player) event.getEntity();
        String playername = player.getName();

        // getBoolean yields false when the key is absent, so players with no data entry still take
        // damage.
        if (plugin.PlayerDataConfig.getBoolean(playername + ".AFK")) event.setCancelled(true);
    }
}
