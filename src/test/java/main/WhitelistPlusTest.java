/*
 * Drives the plug-in end to end: each test feeds console lines into a new StandInServer, which
 * loads the plug-in that plugin.yml names, enables it, runs the lines and disables it. The tests
 * then check the printed text, and the whitelist state through the static Bukkit facade. Every run
 * starts with Steve as an online operator, so "as Steve" lines carry every permission, while a
 * player who joins without "op" has none. Tests share config.yml on disk, and freshConfig deletes
 * it first.
 */
package main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * Each test starts a fresh stand-in server with the plug-in from plugin.yml, as the start does,
 * and types console lines. Surefire runs in target/server, so config.yml is written there.
 */
class WhitelistPlusTest {

    /**
     * Read and edited directly by the tests to check what the plug-in saved.
     */
    private static final File CONFIG = new File("plugins/WhitelistPlus/config.yml");
    /**
     * The "[Steve] " prefix comes from StandInPlayer.sendMessage, so this matches only help sent
     * to Steve.
     */
    private static final String HELP = "[Steve] §6§lWhitelistPlus - §fCommands";

    @BeforeEach
    void freshConfig() {
        // Without this, defaults written or edited by an earlier test would leak into the next
        // one.
        CONFIG.delete();
    }

    /** Runs the lines, after making Steve an online operator, and returns all that was printed. */
    private static String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // "op Steve" adds Steve to the operators and "join Steve" to the online players. Both must
        // come before any "as Steve" line, or that line prints "Steve is not online" instead.
        String input = "op Steve\njoin Steve\n" + String.join("\n", lines);
        // Returns after the input ends, with onDisable already called, so out holds everything
        // printed. The server stays registered in Bukkit, which listed() and hasWhitelist() read
        // afterwards.
        new StandInServer(new PrintStream(out, true, UTF_8)).run(new BufferedReader(new StringReader(input)));
        return out.toString(UTF_8);
    }

    private static List<String> listed() {
        // The server returns a LinkedHashSet copy in insertion order, so the result can be
        // compared with an ordered List.
        return Bukkit.getWhitelistedPlayers().stream().map(OfflinePlayer::getName).toList();
    }

    @Test
    void enableWritesMissingDefaultsAndKeepsEdits() throws Exception {
        assertTrue(run().contains("§6WhitelistPlus wurde §aaktiviert\n"));
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG);
        for(String key : List.of("WlList", "WlAn", "WlAus", "WlAll", "WlClear", "WlAdd", "WlRemove", "WlAlreadyAn",
                "WlAlreadyAus", "WlAlreadyWhitelisted", "WlNotWhitelisted", "NoPerms")) {
            assertTrue(cfg.getString("Messages." + key).startsWith("&"), key);
        }
        assertEquals("whitelistplus.use", cfg.getString("Perms.Use"));

        // An admin edits one message and deletes another.
        String text = Files.readString(CONFIG.toPath());
        // Changes the NoPerms text and drops the whole indented WlAll line. The next run must keep
        // the edit and restore only the removed key, since save fills in only defaults whose value
        // is null.
        Files.writeString(CONFIG.toPath(), text.replace("&cDafür hast du keine Rechte!", "&cNein!").replaceAll("  WlAll: .*\n", ""));
        // Bob joins without "op", so hasPermission is false and the edited refusal is shown.
        assertTrue(run("join Bob", "as Bob wl").contains("[Bob] §cNein!\n"));
        cfg = YamlConfiguration.loadConfiguration(CONFIG);
        assertEquals("&cNein!", cfg.getString("Messages.NoPerms"));
        assertEquals("&7Alle Spieler sind nun &aauf der Whitelist!", cfg.getString("Messages.WlAll"));
    }

    @Test
    void stopShowsDisableBanner() throws Exception {
        assertTrue(run("stop").contains("§6WhitelistPlus wurde §cdeaktiviert\n"));
    }

    @Test
    void consoleIsRefusedBeforeAnyChange() throws Exception {
        // Console output has no "[name] " prefix, so the leading newline marks the start of the
        // line.
        assertTrue(run("wl on").contains("\nDu bist kein Player!\n"));
        assertFalse(Bukkit.getServer().hasWhitelist());
    }

    @Test
    void playerWithoutPermissionIsRefusedBeforeAnyChange() throws Exception {
        assertTrue(run("join Bob", "as Bob wl add Alex").contains("[Bob] §cDafür hast du keine Rechte!\n"));
        assertEquals(List.of(), listed());
    }

    @Test
    void everyFallbackShowsHelp() throws Exception {
        // Five malformed forms: no argument, unknown word, add without a name, unknown word with
        // an argument, and add with two names.
        String out = run("as Steve wl", "as Steve wl foo", "as Steve wl add", "as Steve wl foo bar", "as Steve wl add Alex Bob");
        assertEquals(5, out.lines().filter(HELP::equals).count());
        assertEquals(5, out.lines().filter("[Steve] §f/wl clear | §6Cleare die Whitelist"::equals).count());
        assertEquals(List.of(), listed());
    }

    @Test
    void listShowsNames() throws Exception {
        // The first list runs before any add, so it prints empty brackets.
        String out = run("as Steve wl list", "as Steve wl add Alex", "as Steve wl add Steve", "as Steve wl list");
        assertTrue(out.contains("[Steve] §7Spieler auf der §6Whitelist:\n[Steve] []\n"));
        assertTrue(out.contains("[Steve] §7Spieler auf der §6Whitelist:\n[Steve] [Alex, Steve]\n"));
        // PluginCommand.execute prints "/wl" only when the executor returns false.
        assertFalse(out.contains("[Steve] /wl\n"), "a handled command gets no usage");
    }

    @Test
    void onAndOffSwitchOnceEach() throws Exception {
        String out = run("as Steve wl on", "as Steve wl on", "as Steve wl off", "as Steve wl off");
        assertTrue(out.contains("[Steve] §7Die §6Whitelist §7ist nun §aan!\n"
                + "[Steve] §7Die §6Whitelist §7ist §cbereits an!\n"
                + "[Steve] §7Die §6Whitelist §7ist nun §caus!\n"
                + "[Steve] §7Die §6Whitelist §7ist §cbereits aus!\n"));
        assertFalse(Bukkit.getServer().hasWhitelist());
    }

    @Test
    void allListsOnlinePlayersOnly() throws Exception {
        // Bob is an operator but never joins, so only the online Steve and Alex, in join order,
        // are expected.
        String out = run("op Bob", "join Alex", "as Steve wl all");
        assertTrue(out.contains("[Steve] §7Alle Spieler sind nun §aauf der Whitelist!\n"));
        assertEquals(List.of("Steve", "Alex"), listed());
    }

    @Test
    void clearUnlistsAllAndKeepsSwitch() throws Exception {
        String out = run("as Steve wl add Alex", "as Steve wl add Bob", "as Steve wl on", "as Steve wl clear");
        assertTrue(out.contains("[Steve] §7Die §6Whitelist §7wurde §cgecleart!\n"));
        assertEquals(List.of(), listed());
        // Clearing empties the list but leaves the whitelist switched on.
        assertTrue(Bukkit.getServer().hasWhitelist());
    }

    @Test
    void addListsOnce() throws Exception {
        String out = run("as Steve wl add Alex", "as Steve wl add Alex");
        assertTrue(out.contains("[Steve] §7Du hast §6Alex §agewhitelisted!\n"
                + "[Steve] §7Der Spieler §6Alex §cist bereits gewhitelisted!\n"));
        assertEquals(List.of("Alex"), listed());
    }

    @Test
    void remUnlistsOnce() throws Exception {
        String out = run("as Steve wl add Alex", "as Steve wl add Bob", "as Steve wl rem Alex", "as Steve wl rem Alex");
        assertTrue(out.contains("[Steve] §7Du hast §6Alex §7von der §6Whitelist §centfernt!\n"
                + "[Steve] §7Der Spieler §6Alex §7ist nicht auf der §6Whitelist!\n"));
        assertEquals(List.of("Bob"), listed());
    }

    @Test
    void addAndRemIgnoreCaseButOtherSubcommandsDoNot() throws Exception {
        String out = run("as Steve wl ADD Alex", "as Steve wl LIST");
        // ADD works, while LIST is expected to fall back to help, after a prefixed empty line.
        assertTrue(out.contains("[Steve] §7Du hast §6Alex §agewhitelisted!\n[Steve] \n" + HELP + "\n"));
    }
}
