// Stand-in for the Bukkit server API: only the members that WhitelistPlus calls.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
