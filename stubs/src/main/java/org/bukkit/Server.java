// Stand-in for the Bukkit server API: only the members that WhitelistPlus calls.
package org.bukkit;

import java.util.Collection;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public interface Server {

    CommandSender getConsoleSender();

    OfflinePlayer getOfflinePlayer(String name);

    OfflinePlayer getOfflinePlayer(UUID id);

    Set<OfflinePlayer> getWhitelistedPlayers();

    void setWhitelist(boolean value);

    boolean hasWhitelist();

    Collection<? extends Player> getOnlinePlayers();
}
