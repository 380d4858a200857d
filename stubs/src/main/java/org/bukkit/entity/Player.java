// Stand-in for the Bukkit server API: only the members that WhitelistPlus calls.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {

    boolean hasPermission(String name);
}
