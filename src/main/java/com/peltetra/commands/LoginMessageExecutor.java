/*
 * Replaces the "Player_Login" entry in the plugin's MessagesConfig with the command's arguments
 * joined by single spaces, then echoes the new text back. Players need the loginmessage
 * permission, the console needs none, and any other kind of sender gets no reply.
 */
package com.peltetra.commands;

import com.google.common.base.Joiner;
import com.peltetra.PelteTra;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class LoginMessageExecutor implements CommandExecutor {

    private final PelteTra plugin;

    public LoginMessageExecutor(PelteTra plugin) {
        this.plugin = plugin;
    }
    
    public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args) 
    {
        if(sender instanceof Player) {
            Player player = (Player) sender;
	   
            // The usage hint comes before the permission check, so a player without the permission
            // still sees it when giving no words.
            if (args.length < 1) {
                player.sendMessage(ChatColor.DARK_RED + "[MP]" + ChatColor.WHITE + " Usage: /loginmessage <new message>");
            }
            if (args.length > 0) {
                if (player.hasPermission("PelteTra.loginmessage")) {
                    // Only the in-memory config is changed; this method makes no save call.
                    // Arguments "Welcome" and "back!" are stored as "Welcome back!".
                    this.plugin.MessagesConfig.set("Player_Login", Joiner.on(" ").join(args));
                    player.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "The New Login Message Is: " + Joiner.on(" ").join(args));

                } else {
                    player.sendMessage(this.plugin.NoPermission);
                }
            }
	} else if (sender instanceof ConsoleCommandSender) {
	
            if (args.length < 1) {
                sender.sendMessage(ChatColor.DARK_RED + "[MP]" + ChatColor.WHITE + " Usage: /loginmessage <new message>");
            } else {            
                // The console path skips the permission check entirely, so the console can always
                // change the message.
                this.plugin.MessagesConfig.set("Player_Login", Joiner.on(" ").join(args));
                sender.sendMessage(ChatColor.DARK_RED + "[MP] " + ChatColor.WHITE + "The New Login Message Is: " + Joiner.on(" ").join(args));

                }
            }
	return true;
    }
}
