/*
 * Handles the /wl command for players only. It checks a configurable permission, then dispatches
 * on the argument count and the first argument to WlManager calls that read or change the server
 * whitelist. Replies are message texts read from the config through ConfigManager.getPath. Zero
 * arguments, an unknown single subcommand, an unknown two-argument subcommand and three or more
 * arguments all print the same help block. Each action sends its confirmation before making the
 * change, and every path returns true, so Bukkit never prints the command's usage text.
 */
package commands;

import java.util.ArrayList;
import java.util.List;

import main.WhitelistPlus;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WlPlus implements CommandExecutor {

    /**
     * Read once when the executor is built. WhitelistPlus.registerCommands constructs it only
     * after onEnable has set the static instance, so the field is not null there; an executor
     * built before onEnable would hold null and every command would fail.
     */
    private WhitelistPlus whitelistPlus = WhitelistPlus.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and command blocks are turned away here because everything below casts the
        // sender to Player.
        if(!(sender instanceof Player)){
            sender.sendMessage("Du bist kein Player!");
            return true;
        }
        Player player = (Player)sender;

        // getName is the registered command name, so aliases of /wl also pass this check; any
        // other name falls through to the final return without a reply.
        if(cmd.getName().equalsIgnoreCase("wl")){
            // The permission node comes from the config key Perms.Use. getPath's & to § conversion
            // leaves the default node whitelistplus.use unchanged.
            if(!player.hasPermission(whitelistPlus.getConfigManager().getPath("Perms.Use"))){
                player.sendMessage(whitelistPlus.getConfigManager().getPath("Messages.NoPerms"));
                return true;
            }
            if(args.length==0){
                player.sendMessage("");
                player.sendMessage("§6§lWhitelistPlus - §fCommands");
                player.sendMessage("§f/wl add <Name> | §6Adde Spieler auf die Whitelist");
                player.sendMessage("§f/wl rem <Name> | §6Entferne Spieler von der Whitelist");
                player.sendMessage("§f/wl list | §6Zeigt Spieler auf der Whitelist");
                player.sendMessage("§f/wl on | §6Aktiviert die Whitelist");
                player.sendMessage("§f/wl off | §6Deaktiviert die Whitelist");
                player.sendMessage("§f/wl all | §6Whiteliste alle OnlineSpieler");
                player.sendMessage("§f/wl clear | §6Cleare die Whitelist");
                player.sendMessage("");
            }else if(args.length==1){
                // A switch on a String is case-sensitive, so "LIST" reaches the default help
                // branch, whereas add and rem below are matched ignoring case.
                switch (args[0]){
                    case "list":
                        player.sendMessage(whitelistPlus.getConfigManager().getPath("Messages.WlList"));
                        // Names are collected into a list so that ArrayList.toString formats them:
                        // whitelisted players A and B give "[A, B]", and an empty whitelist gives
                        // "[]".
                        List<String> wlList = new ArrayList<>();
                        for(OfflinePlayer wlPlayer : whitelistPlus.getWlManager().getWhitelistedPlayers()){
                            wlList.add(wlPlayer.getName());
                        }
                        player.sendMessage(wlList.toString());
                        break;

                    case "on":
                        // Returning early sends the "already on" message instead of the toggle
                        // message and leaves the state untouched.
                        if(whitelistPlus.getWlManager().isServerWhitelisted()){
                            player.sendMessage(whitelistPlus.getConfigManager().getPath("Messages.WlAlreadyAn"));
                            return true;
                        }

                        player.sendMessage(whitelistPlus.getConfigManager().getPath("Messages.WlAn"));
                        whitelistPlus.getWlManager().setWhiteList(true);
                        break;

                    case "off":
                        if(!whitelistPlus.getWlManager().isServerWhitelisted()){
                            player.sendMessage(whitelistPlus.getConfigManager().getPath("Messages.WlAlreadyAus"));
                            return true;
                        }

                        player.sendMessage(whitelistPlus.getConfigManager().getPath("Messages.WlAus"));
                        whitelistPlus.getWlManager().setWhiteList(false);
                        break;

                    case "all":
                        // whitelistAll only affects players who are online right now; offline
                        // players keep their current entry.
                        player.sendMessage(whitelistPlus.getConfigManager().getPath("Messages.WlAll"));
                        whitelistPlus.getWlManager().whitelistAll();
                        break;

                    case "clear":
                        // whitelistClear removes the entries but leaves the whitelist's on/off
                        // state as it is.
                        player.sendMessage(whitelistPlus.getConfigManager().getPath("Messages.WlClear"));
                        whitelistPlus.getWlManager().whitelistClear();
                        break;

                    default:
                        player.sendMessage("");
                        player.sendMessage("§6§lWhitelistPlus - §fCommands");
                        player.sendMessage("§f/wl add <Name> | §6Adde Spieler auf die Whitelist");
                        player.sendMessage("§f/wl rem <Name> | §6Entferne Spieler von der Whitelist");
                        player.sendMessage("§f/wl list | §6Zeigt Spieler auf der Whitelist");
                        player.sendMessage("§f/wl on | §6Aktiviert die Whitelist");
                        player.sendMessage("§f/wl off | §6Deaktiviert die Whitelist");
                        player.sendMessage("§f/wl all | §6Whiteliste alle OnlineSpieler");
                        player.sendMessage("§f/wl clear | §6Cleare die Whitelist");
                        player.sendMessage("");
                        break;
                }


            }else if(args.length==2){
                if(args[0].equalsIgnoreCase("add")){
                    // Looking a player up by name returns an object even for a name that has never
                    // joined, so the UUID used below is whatever the server resolves for that
                    // name.
                    OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);

                    // The duplicate check runs before the add, so an already listed player gets
                    // WlAlreadyWhitelisted instead of a second confirmation; %player% in each
                    // message is replaced with the resolved name.
                    if(whitelistPlus.getWlManager().isWhitelisted(target.getUniqueId())){
                        player.sendMessage(whitelistPlus.getConfigManager().getPath("Messages.WlAlreadyWhitelisted").replace("%player%", target.getName()));
                        return true;
                    }

                    player.sendMessage(whitelistPlus.getConfigManager().getPath("Messages.WlAdd").replace("%player%", target.getName()));
                    whitelistPlus.getWlManager().addWhitelist(target.getUniqueId());

                }else if(args[0].equalsIgnoreCase("rem")){
                    OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);

                    // Mirrors the add branch: removing a player who is not listed is reported with
                    // WlNotWhitelisted, and nothing changes.
                    if(!whitelistPlus.getWlManager().isWhitelisted(target.getUniqueId())){
                        player.sendMessage(whitelistPlus.getConfigManager().getPath("Messages.WlNotWhitelisted").replace("%player%", target.getName()));
                        return true;
                    }

                    player.sendMessage(whitelistPlus.getConfigManager().getPath("Messages.WlRemove").replace("%player%", target.getName()));
                    whitelistPlus.getWlManager().removeWhitelist(target.getUniqueId());
                }else{
                    player.sendMessage("");
                    player.sendMessage("§6§lWhitelistPlus - §fCommands");
                    player.sendMessage("§f/wl add <Name> | §6Adde Spieler auf die Whitelist");
                    player.sendMessage("§f/wl rem <Name> | §6Entferne Spieler von der Whitelist");
                    player.sendMessage("§f/wl list | §6Zeigt Spieler auf der Whitelist");
                    player.sendMessage("§f/wl on | §6Aktiviert die Whitelist");
                    player.sendMessage("§f/wl off | §6Deaktiviert die Whitelist");
                    player.sendMessage("§f/wl all | §6Whiteliste alle OnlineSpieler");
                    player.sendMessage("§f/wl clear | §6Cleare die Whitelist");
                    player.sendMessage("");
                }
            }else {
                player.sendMessage("");
                player.sendMessage("§6§lWhitelistPlus - §fCommands");
                player.sendMessage("§f/wl add <Name> | §6Adde Spieler auf die Whitelist");
                player.sendMessage("§f/wl rem <Name> | §6Entferne Spieler von der Whitelist");
                player.sendMessage("§f/wl list | §6Zeigt Spieler auf der Whitelist");
                player.sendMessage("§f/wl on | §6Aktiviert die Whitelist");
                player.sendMessage("§f/wl off | §6Deaktiviert die Whitelist");
                player.sendMessage("§f/wl all | §6Whiteliste alle OnlineSpieler");
                player.sendMessage("§f/wl clear | §6Cleare die Whitelist");
                player.sendMessage("");
            }

        }
        return true;
    }
}
