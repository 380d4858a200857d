// Stand-in for the Bukkit server API: only the members that WhitelistPlus calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

    String getName();

    UUID getUniqueId();

    boolean isWhitelisted();

    void setWhitelisted(boolean value);
}
