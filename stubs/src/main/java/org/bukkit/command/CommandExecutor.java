// Stand-in for the Bukkit server API: only the members that WhitelistPlus calls.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
