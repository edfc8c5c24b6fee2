/*
 * Shows a player-statistics page read from PlayerDataConfig, either for the sender (no argument,
 * own permission) or for a named online player (one argument, others permission). Before printing,
 * it adds the time since the player's entry in the plugin's PlayerStartTime map to the stored
 * "Time On Server" seconds, stamps "Last Played" with the current date, saves the config to
 * PlayerDataFile and restarts the start time at now. That order makes the printed time current,
 * and resetting the start time keeps the next call from counting the same interval again.
 * Non-players get NotAPlayer.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import java.io.IOException;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PinfoExecutor implements CommandExecutor {

    private final PelteTra plugin;

    public PinfoExecutor(PelteTra plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args) {

        if (sender instanceof Player) {
            Player player = (Player) sender;
            String playername = player.getName();

            // More than one argument only prints the usage; neither branch below runs.
            if (args.length > 1) {
                player.sendMessage(ChatColor.DARK_RED + "[MP]" + ChatColor.WHITE + " Usage: /pinfo <playername>");
            }

            if (args.length == 0) {
                if (player.hasPermission("PelteTra.pinfo.own")) {
                    // getLong yields 0 when the key is absent, so a player with no stored time
                    // starts from zero.
                    Long Originaltime = this.plugin.PlayerDataConfig.getLong(playername + ".Time On Server");
                    Long Currenttime = System.currentTimeMillis() / 1000L;
                    // A map entry must exist for the player, since a null Long here would fail
                    // when unboxed in the subtraction below.
                    Long Starttime = this.plugin.PlayerStartTime.get(playername);
                    // Times are whole seconds: stored 3600, start 1000 and now 1300 give 3600 +
                    // (1300 - 1000) = 3900.
                    Long Totaltime = Originaltime + (Currenttime - Starttime);

                    this.plugin.PlayerDataConfig.set(playername + ".Time On Server",Totaltime);
                    // Save failures are swallowed, leaving the new total only in memory; the same
                    // holds for the second save below.
                    try {

                        this.plugin.PlayerDataConfig.save(this.plugin.PlayerDataFile);

                    } catch (IOException e) {
                    }

                    Date date = new Date();
                    // The Date object itself is stored, so the "Last Played" line printed below
                    // shows the moment of this call, not the end of the player's previous session.
                    this.plugin.PlayerDataConfig.set(playername + ".Last Played",date);
                    try {

                        this.plugin.PlayerDataConfig.save(this.plugin.PlayerDataFile);

                    } catch (IOException e) {
                    }

                    Long Currenttime2 = System.currentTimeMillis() / 1000L;
                    this.plugin.PlayerStartTime.put(playername,Currenttime2);

                    player.sendMessage(ChatColor.GOLD + "-----------------" + ChatColor.WHITE + " Player Info " + ChatColor.GOLD + "----------------------");
                    player.sendMessage(ChatColor.GOLD + "Player Info For " + ChatColor.WHITE + playername);
                    player.sendMessage(ChatColor.GOLD + "Joined Server At: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.get(playername + ".Joined Server"));
                    player.sendMessage(ChatColor.GOLD + "Last Played At: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.get(playername + ".Last Played"));
                    // Read back from the config rather than from the local total, so it shows
                    // exactly what was stored above.
                    player.sendMessage(ChatColor.GOLD + "Time On Server: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getLong(playername + ".Time On Server") + " Seconds");
                    // Missing counters read as 0 and a missing AFK flag reads as false, so players
                    // without these entries show zeros rather than errors.
                    player.sendMessage(ChatColor.GOLD + "Kills: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getInt(playername + ".Kills"));
                    player.sendMessage(ChatColor.GOLD + "Deaths: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getInt(playername + ".Deaths"));
                    player.sendMessage(ChatColor.GOLD + "Warnings: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getInt(playername + ".Warnings"));
                    player.sendMessage(ChatColor.GOLD + "Kicks: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getInt(playername + ".Kicks"));
                    player.sendMessage(ChatColor.GOLD + "Bans: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getInt(playername + ".Bans"));
                    player.sendMessage(ChatColor.GOLD + "AFK: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getBoolean(playername + ".AFK"));
                    // The stored nickname is already translated, so translating again leaves it
                    // unchanged and only converts any '&' codes still present in the stored value.
                    player.sendMessage(ChatColor.GOLD + "NickName: " + ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', this.plugin.PlayerDataConfig.getString(playername + ".Nickname")));
                } else {
                    player.sendMessage(this.plugin.NoPermission);
                }
            }
            if (args.length == 1) {
                // Here the permission is checked before the online lookup, the opposite order to
                // the nickname command, so a player without it gets NoPermission even for an
                // offline name.
                if (player.hasPermission("PelteTra.pinfo.others")) {
                    if (Bukkit.getPlayer(args[0]) != null) {
                        // The rest of this branch repeats the own-info steps for the target, keyed
                        // by the target's reported name. Its page stops after Bans, leaving out
                        // the AFK and nickname lines.
                        Player targetplayer = Bukkit.getPlayer(args[0]);
                        String targetplayername = targetplayer.getName();
                        Long Originaltime = this.plugin.PlayerDataConfig.getLong(targetplayername + ".Time On Server");
                        Long Currenttime = System.currentTimeMillis() / 1000L;
                        // The target also needs an entry in PlayerStartTime, under its name as
                        // returned by getName(), not as typed.
                        Long Starttime = this.plugin.PlayerStartTime.get(targetplayername);
                        Long Totaltime = Originaltime + (Currenttime - Starttime);
                        this.plugin.PlayerDataConfig.set(targetplayername + ".Time On Server",Totaltime);
                        try {

                            this.plugin.PlayerDataConfig.save(this.plugin.PlayerDataFile);

                        } catch (IOException e) {
                        }

                        Date date = new Date();
                        this.plugin.PlayerDataConfig.set(targetplayername + ".Last Played",date);
                        try {

                            this.plugin.PlayerDataConfig.save(this.plugin.PlayerDataFile);

                        } catch (IOException e) {
                        }

                        Long Currenttime2 = System.currentTimeMillis() / 1000L;
                        this.plugin.PlayerStartTime.put(targetplayername,Currenttime2);

                        player.sendMessage(ChatColor.GOLD + "-----------------" + ChatColor.WHITE + " Player Info " + ChatColor.GOLD + "----------------------");
                        player.sendMessage(ChatColor.GOLD + "Player Info For " + ChatColor.WHITE + targetplayername);
                        player.sendMessage(ChatColor.GOLD + "Joined Server At: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.get(targetplayername + ".Joined Server"));
                        player.sendMessage(ChatColor.GOLD + "Last Played At: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.get(targetplayername + ".Last Played"));
                        player.sendMessage(ChatColor.GOLD + "Time On Server: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getLong(targetplayername + ".Time On Server") + " Seconds");
                        player.sendMessage(ChatColor.GOLD + "Kills: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getInt(targetplayername + ".Kills"));
                        player.sendMessage(ChatColor.GOLD + "Deaths: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getInt(targetplayername + ".Deaths"));
                        player.sendMessage(ChatColor.GOLD + "Warnings: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getInt(targetplayername + ".Warnings"));
                        player.sendMessage(ChatColor.GOLD + "Kicks: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getInt(targetplayername + ".Kicks"));
                        player.sendMessage(ChatColor.GOLD + "Bans: " + ChatColor.WHITE + this.plugin.PlayerDataConfig.getInt(targetplayername + ".Bans"));
                    } else {
                        sender.sendMessage(ChatColor.DARK_RED + "[MP]" + ChatColor.WHITE + " This Player Is Not Online");
                    }
                } else {
                    player.sendMessage(this.plugin.NoPermission);
                }
            }
        } else {
            sender.sendMessage(this.plugin.NotAPlayer);
        }
        return true;
    }
}
