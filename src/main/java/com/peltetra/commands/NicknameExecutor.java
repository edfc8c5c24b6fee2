/*
 * Sets a nickname for the sending player or for another online player. It translates '&' color
 * codes, stores the result in PlayerDataConfig under "<name>.Nickname", applies it as the display
 * name and saves that config to PlayerDataFile. The argument count picks the case: none or more
 * than two prints the usage, one changes the player's own name, and two change the named player's.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NicknameExecutor implements CommandExecutor {

    private final PelteTra plugin;

    public NicknameExecutor(PelteTra plugin) {
        this.plugin = plugin;
    }

    /**
     * Players get only the replies below. Any other sender gets none of them, and false makes the
     * server show the command's registered usage instead.
     */
    public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args) {

        if (sender instanceof Player) {
            Player player = (Player) sender;
            String playername = player.getName();

            if (args.length == 0) {
                player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /nick <nickname>");
            }

            if (args.length == 1) {
                if (player.hasPermission("PelteTra.Nick.own")) {
                    // '&' followed by a color code character becomes that formatting code, so
                    // "&cBob" turns into a red "Bob"; text without such codes is stored unchanged.
                    String nickname = ChatColor.translateAlternateColorCodes('&', args[0]);
                    this.plugin.PlayerDataConfig.set(playername + ".Nickname",nickname);
                    // The trailing WHITE resets the color after the nickname so its formatting
                    // does not carry into text that follows the display name. The confirmation
                    // below shows the name with that reset included.
                    player.setDisplayName(nickname + ChatColor.WHITE);
                    sender.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Nick Name Successfully Changed!");
                    sender.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "New Nickname: " + player.getDisplayName());
                    // A failed save is silently ignored: the stored value and display name stay
                    // changed in memory, but the file may not hold the new nickname.
                    try {

                        this.plugin.PlayerDataConfig.save(this.plugin.PlayerDataFile);

                    } catch (IOException e) {
                    }
                } else {
                    player.sendMessage(this.plugin.NoPermission);
                }
            }

            if (args.length == 2) {
                // The online lookup comes before the permission check, so a player without
                // permission to nick others who names an offline player gets the not-online reply
                // rather than NoPermission.
                if (Bukkit.getPlayer(args[0]) != null) {
                    if (player.hasPermission("PelteTra.Nick.others")) {
                        Player target = Bukkit.getPlayer(args[0]);
                        String nickname = ChatColor.translateAlternateColorCodes('&', args[1]);
                        // The key uses target.getName() rather than args[0], so the entry is
                        // stored under the name the server reports for that player.
                        this.plugin.PlayerDataConfig.set(target.getName() + ".Nickname",nickname);
                        target.setDisplayName(nickname + ChatColor.WHITE);

                        sender.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Nick Name Successfully Changed!");
                        sender.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "New Nickname: " + target.getDisplayName());
                        try {

                            this.plugin.PlayerDataConfig.save(this.plugin.PlayerDataFile);

                        } catch (IOException e) {
                        }
                    } else {
                        player.sendMessage(this.plugin.NoPermission);
                    }
                } else {
                    sender.sendMessage(ChatColor.DARK_RED + "[MP]" + ChatColor.WHITE + " This Player Is Not Online");
                }
            }
            // This usage reply shows only the one-argument form, even though two arguments are
            // accepted above.
            if (args.length > 2) {
                player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "Usage: /nick <nickname>");
            }
        }
        return sender instanceof Player;
    }
}
