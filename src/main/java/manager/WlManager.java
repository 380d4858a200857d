/*
 * Stateless wrapper over the Bukkit server whitelist. Single entries are addressed by UUID.
 * whitelistAll sets the flag on all online players, and whitelistClear removes it from the current
 * whitelisted set. The global on/off switch is separate from the entries.
 */
package manager;

import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class WlManager {

    public void addWhitelist(UUID playerID) {
        Bukkit.getOfflinePlayer(playerID).setWhitelisted(true);
    }

    public void removeWhitelist(UUID playerID) {
        Bukkit.getOfflinePlayer(playerID).setWhitelisted(false);
    }

    public boolean isWhitelisted(UUID playerID) {
        return Bukkit.getOfflinePlayer(playerID).isWhitelisted();
    }

    public Set<OfflinePlayer> getWhitelistedPlayers() {
        return Bukkit.getWhitelistedPlayers();
    }

    public void setWhiteList(boolean wert) {
        Bukkit.setWhitelist(wert);
    }

    public boolean isServerWhitelisted() {
        return Bukkit.getServer().hasWhitelist();
    }

    public void whitelistAll() {
        for (Player online : Bukkit.getOnlinePlayers()) {
            online.setWhitelisted(true);
        }
    }

    public void whitelistClear() {
        // Each entry is unset through its OfflinePlayer, which removes it from the server's
        // whitelist.
        Iterator<OfflinePlayer> iterator = Bukkit.getWhitelistedPlayers().iterator();
        while (iterator.hasNext()) {
            iterator.next().setWhitelisted(false);
        }
    }
}
