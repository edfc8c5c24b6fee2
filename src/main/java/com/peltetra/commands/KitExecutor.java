/*
 * Lists or hands out item kits defined under the "Kits" config section, whose top-level keys are
 * kit names and whose values are lists of item lines. With no argument, a player with the general
 * kit permission sees the names numbered from 1. With one argument that names an existing kit, and
 * the matching per-kit permission, each line of that kit is added to the player's inventory.
 */
package com.peltetra.commands;

import com.peltetra.PelteTra;

import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class KitExecutor implements CommandExecutor {

    private final PelteTra plugin;

    public KitExecutor(PelteTra plugin) {
        this.plugin = plugin;
    }
    
    public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args)
    {
            if (!(sender instanceof Player)) {
                sender.sendMessage(this.plugin.NotAPlayer);
                return true;
            }
            Player player = (Player) sender;
            // Read on every call, before the argument count or any permission is checked, so even
            // a player with no kit permission triggers this lookup.
            Set<String> kitSet = plugin.getConfig().getConfigurationSection("Kits").getKeys(false);
            Object[] Kits = kitSet.toArray();
            PlayerInventory inventory = player.getInventory();

        // Two or more arguments only print the usage, since the later branches need zero or
        // exactly one argument.
        if (args.length > 1) {
                player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "usage: /kit <kitname>");
            }

            if (args.length == 0) {
                if (player.hasPermission("PelteTra.kit")) {
                    player.sendMessage(ChatColor.GOLD + "Kits Available: ");
                   
                    for (int i = 0; i < kitSet.size(); i++) {
                        int number = i + 1;
                        // Kits[i] comes from the same key set whose size bounds the loop, so
                        // numbering follows that set's iteration order: keys starter and tools
                        // print "1) starter" and "2) tools".
                        player.sendMessage(ChatColor.GOLD + "" + number + ") " + Kits[i]);
                    }
                } else {
                    player.sendMessage(this.plugin.NoPermission);
                }
            } 
            if (args.length == 1) {
                // The name match is case-sensitive, and the general kit permission is not required
                // here, only "PelteTra.kit.<name>".
                if (kitSet.contains(args[0])) {
                    if (player.hasPermission("PelteTra.kit." + args[0])) {
                        List<String> itemsString = this.plugin.getConfig().getStringList("Kits." + args[0]);
                        for (int j = 0; j < itemsString.size(); j++) {
                            // Each line must be an integer item id and an integer amount separated
                            // by one space, so "1 64" adds 64 of item id 1. The kit is granted
                            // with no confirmation message.
                            String[] itemParts = itemsString.get(j).split(" ");
                            int itemId = Integer.parseInt(itemParts[0]);
                            int amount = Integer.parseInt(itemParts[1]);
                            inventory.addItem(new ItemStack(itemId,amount));
                        }
                        return true;
                    }
                    player.sendMessage(this.plugin.NoPermission);
                } else {
                    player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "No Such Kit Exists");
                }
            }
        return true;
    }
}
