/*
 * Answers a help command for players only: the console and other non-player senders get the
 * plugin's NotAPlayer text, and players without the help permission get its NoPermission text.
 * With the permission, the first argument picks the page. No argument or "1" lists eight commands,
 * and exactly one argument "2" lists the other six.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Prints a two-page help list. Both pages are gated by the single "PelteTra.help" permission.
 */
public class HelpExecutor implements CommandExecutor {

    private final PelteTra plugin;

    public HelpExecutor(PelteTra plugin) {
        this.plugin = plugin;
    }

    /**
     * Returns true on every path, so the server never falls back to printing the command's
     * registered usage.
     */
    public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(this.plugin.NotAPlayer);
            return true;
        }
        Player player = (Player) sender;

        if (player.hasPermission("PelteTra.help")) {
            // Only args[0] is checked here, so "1 extra" still shows page one. Any other first
            // argument, such as "3", matches neither page, and the player gets no reply at all.
            if (args.length == 0 || args[0].equalsIgnoreCase("1")) {
                player.sendMessage(ChatColor.GOLD + "---------" + ChatColor.WHITE + " Help: PelteTra (1/2) " + ChatColor.GOLD + "------------------");
                player.sendMessage(ChatColor.GOLD + "/back: " + ChatColor.WHITE + "Teleport Back To Last Known Position");
                player.sendMessage(ChatColor.GOLD + "/clearinventory: " + ChatColor.WHITE + "Clear A Players Inventory");
                player.sendMessage(ChatColor.GOLD + "/heal: " + ChatColor.WHITE + "Heals A Player");
                player.sendMessage(ChatColor.GOLD + "/feed: " + ChatColor.WHITE + "Feeds A Player");
                player.sendMessage(ChatColor.GOLD + "/killmobs: " + ChatColor.WHITE + "Kills Mobs In The Surrounding Area");
                player.sendMessage(ChatColor.GOLD + "/kit: " + ChatColor.WHITE + "Access To Kit Commands");
                player.sendMessage(ChatColor.GOLD + "/loginmessage: " + ChatColor.WHITE + "Changes the player login message");
                player.sendMessage(ChatColor.GOLD + "/mp: " + ChatColor.WHITE + "Shows the help pages");
                // The footer text names the page argument, but the label typed is never checked;
                // only the arguments decide which page is sent.
                player.sendMessage(ChatColor.GOLD + "For Next Page Type /mp 2");
            }

            // Unlike page one, this needs exactly one argument, so "2 extra" prints nothing. The
            // two conditions can never both hold, so at most one page is sent per call.
            if (args.length == 1 && args[0].equalsIgnoreCase("2")) {
                player.sendMessage(ChatColor.GOLD + "---------" + ChatColor.WHITE + " Help: PelteTra (2/2) " + ChatColor.GOLD + "------------------");
                player.sendMessage(ChatColor.GOLD + "/nick: " + ChatColor.WHITE + "Change Your Nickname");
                player.sendMessage(ChatColor.GOLD + "/pinfo: " + ChatColor.WHITE + "Shows Player Information");
                player.sendMessage(ChatColor.GOLD + "/rules: " + ChatColor.WHITE + "Shows The Rules");
                player.sendMessage(ChatColor.GOLD + "/spawnmob: " + ChatColor.WHITE + "Spawn Mobs");
                player.sendMessage(ChatColor.GOLD + "/tp: " + ChatColor.WHITE + "Tp Commands");
                player.sendMessage(ChatColor.GOLD + "/warn: " + ChatColor.WHITE + "Warns Players About Bad Behaviour");
            }
        } else {
            player.sendMessage(this.plugin.NoPermission);
        }
        return true;
    }   
}
