/*
 * Lets a player with the killmobs permission kill every Monster near them by setting its health to
 * zero, then sends a fixed confirmation. Other senders get NotAPlayer, and players without the
 * permission get NoPermission.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;

public class KillMobsExecutor implements CommandExecutor {

    private final PelteTra plugin;

    public KillMobsExecutor(PelteTra plugin) {
        this.plugin = plugin;
    }
    
    public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(this.plugin.NotAPlayer);
            return true;
        }
        Player player = (Player) sender;

        if (player.hasPermission("PelteTra.killmobs")) {
            // The box reaches 1000 blocks each way horizontally and twice the world's height limit
            // vertically, so every height is covered wherever the player stands. Players, animals
            // and other non-Monster entities inside it are left alone.
            List<Entity> ents = player.getNearbyEntities(1000,(player.getWorld().getMaxHeight() * 2),1000);

            for (Entity ent : ents) {
                if (ent instanceof Monster) {
                    ((Monster) ent).setHealth(0);
                }
            }
            // Sent even when nothing was in range, so it does not tell how many mobs died.
            player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Mobs Cleared");
        } else {
            player.sendMessage(this.plugin.NoPermission);
            return true;
        }
        return true;
    }
}
