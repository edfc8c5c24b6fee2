/*
 * Takes over the /time command before normal command handling. Any message that is exactly /time
 * or starts with "/time " is cancelled. Players holding PelteTra.time can then set their own world
 * to day or night, and everyone else gets a permission notice.
 */
package com.peltetra.listeners;

import com.peltetra.PelteTra;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class TimeCommandListener implements Listener {

    private final PelteTra plugin;

    public TimeCommandListener(PelteTra plugin)
    {
        this.plugin = plugin;
    }

    /**
     * ignoreCancelled skips messages that another handler has already cancelled.
     */
    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event)
    {
        String message = event.getMessage();

        // Only /time itself, so another command whose name begins with the same letters runs.
        if (message.equals("/time") || message.startsWith("/time "))
        {
            // Cancelling first means no other /time handler runs, even for denied or malformed
            // input.
            event.setCancelled(true);
            Player player = event.getPlayer();
            World world = player.getWorld();

            if (player.hasPermission("PelteTra.time")) {
                // matches requires the whole message to fit, so a trailing space or extra words
                // fall through to the usage line.
                if (message.matches("/time day")) {
                    // Sets 600 ticks for day and 14000 ticks for night, and only the player's
                    // current world changes.
                    world.setTime(600);
                    player.sendMessage(ChatColor.DARK_RED + "[TIME]" + ChatColor.WHITE + " The Time Was Set To Day! (600 ticks)");
                } else if (message.matches("/time night")) {
                    world.setTime(14000);
                    player.sendMessage(ChatColor.DARK_RED + "[TIME]" + ChatColor.WHITE + " The Time Was Set To Night! (14000 ticks)");
                } else {
                    player.sendMessage(ChatColor.DARK_RED + "[TIME]" + ChatColor.WHITE + " Usage: /time <day/night>");
                }
            } else player.sendMessage(ChatColor.DARK_RED + "[PELTETRA] " + ChatColor.WHITE + "You Dont Have Permission To Use This Command");
        }
    }
}
