// Stand-in for a Bukkit server: a plain console server that loads the plug-in that plugin.yml on
// the class path names, keeps the whitelist and the players in memory and runs typed commands.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Console lines: "join NAME" brings NAME online, "op NAME" makes NAME an operator, "as NAME LINE"
 * runs LINE as a command typed by the online player NAME, "stop" or the end of input disables the
 * plug-in and ends, and any other line runs as a command of the console.
 */
public class StandInServer implements Server {

    private final PrintStream out;
    private final CommandSender console;
    private final Map<UUID, StandInPlayer> known = new LinkedHashMap<>();
    private final Set<Player> online = new LinkedHashSet<>();
    private final Set<Player> operators = new HashSet<>();
    private final Set<OfflinePlayer> whitelisted = new LinkedHashSet<>();
    private boolean whitelist;

    public StandInServer(PrintStream out) {
        this.out = out;
        this.console = out::println;
    }

    public static void main(String[] args) throws Exception {
        new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, UTF_8))
                .run(new BufferedReader(new InputStreamReader(System.in, UTF_8)));
    }

    /**
     * Enables the plug-in, runs each line until "stop" or the end of input, then disables it.
     */
    public void run(BufferedReader in) throws Exception {
        Bukkit.setServer(this);
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description);
        plugin.onEnable();

        String line;
        while((line = in.readLine()) != null && !line.equals("stop")) {
            String[] words = line.split(" ", 3);
            if(words.length == 2 && words[0].equals("join")) {
                online.add(player(words[1]));
            }else if(words.length == 2 && words[0].equals("op")) {
                operators.add(player(words[1]));
            }else if(words.length == 3 && words[0].equals("as")) {
                Player player = player(words[1]);
                if(online.contains(player)) {
                    dispatch(plugin, player, words[2]);
                }else {
                    out.println(words[1] + " is not online");
                }
            }else {
                dispatch(plugin, console, line);
            }
        }
        plugin.onDisable();
    }

    private void dispatch(JavaPlugin plugin, CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        if(command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        }else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /**
     * The known player of that name, ignoring case, or else a new one that is known from now on.
     */
    private StandInPlayer player(String name) {
        for(StandInPlayer player : known.values()) {
            if(player.name.equalsIgnoreCase(name)) {
                return player;
            }
        }
        StandInPlayer player = new StandInPlayer(name);
        known.put(player.id, player);
        return player;
    }

    @Override
    public CommandSender getConsoleSender() {
        return console;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        return player(name);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        return known.get(id);
    }

    @Override
    public Set<OfflinePlayer> getWhitelistedPlayers() {
        return new LinkedHashSet<>(whitelisted);
    }

    @Override
    public void setWhitelist(boolean value) {
        whitelist = value;
    }

    @Override
    public boolean hasWhitelist() {
        return whitelist;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return online;
    }

    /**
     * Operators have every permission, other players none.
     */
    private class StandInPlayer implements Player {

        private final String name;
        private final UUID id;

        StandInPlayer(String name) {
            this.name = name;
            this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8));
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public UUID getUniqueId() {
            return id;
        }

        @Override
        public boolean isWhitelisted() {
            return whitelisted.contains(this);
        }

        @Override
        public void setWhitelisted(boolean value) {
            if(value) {
                whitelisted.add(this);
            }else {
                whitelisted.remove(this);
            }
        }

        @Override
        public boolean hasPermission(String name) {
            return operators.contains(this);
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }
    }
}
