/*
 * Plugin entry point. onEnable stores the static instance, writes default messages and the
 * permission node into the config file, logs a banner, builds the two managers and binds /wl to
 * WlPlus. The order matters: ConfigManager reads the file when it is constructed and WlPlus reads
 * the instance when it is constructed, so both must come after the steps that prepare them.
 * onDisable only logs a banner.
 */
package main;

import commands.WlPlus;

import java.io.File;

import manager.ConfigManager;
import manager.WlManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class WhitelistPlus extends JavaPlugin {

    /**
     * Static handle used by WlPlus; it is null until onEnable runs.
     */
    private static WhitelistPlus instance;

    private WlManager wlManager;
    private ConfigManager configManager;

    @Override
    public void onEnable() {
        instance = this;

        // Runs before ConfigManager is created, so every key that getPath is later asked for
        // already exists in the file it loads.
        loadConfig();

        Bukkit.getConsoleSender().sendMessage("§f§m------------------");
        Bukkit.getConsoleSender().sendMessage("§6" + this.getDescription().getName() + " wurde §aaktiviert");
        Bukkit.getConsoleSender().sendMessage("§6Author: §a" + this.getDescription().getAuthors());
        Bukkit.getConsoleSender().sendMessage("§f§m------------------");

        wlManager = new WlManager();
        configManager = new ConfigManager();

        registerCommands();

    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§f§m------------------");
        Bukkit.getConsoleSender().sendMessage("§6" + this.getDescription().getName() + " wurde §cdeaktiviert");
        Bukkit.getConsoleSender().sendMessage("§6Author: §a" + this.getDescription().getAuthors());
        Bukkit.getConsoleSender().sendMessage("§f§m------------------");

    }

    private void registerCommands() {

        // getCommand returns null unless wl is declared in the plugin description, so the command
        // must be listed there.
        getCommand("wl").setExecutor(new WlPlus());

    }

    public WlManager getWlManager() {
        return wlManager;
    }



    private void loadConfig() {
        // The path is relative to the server's working directory, not derived from the plugin's
        // data folder.
        File file = new File("plugins/WhitelistPlus/config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        cfg.addDefault("Messages.WlList", "&7Spieler auf der &6Whitelist:");
        cfg.addDefault("Messages.WlAn", "&7Die &6Whitelist &7ist nun &aan!");
        cfg.addDefault("Messages.WlAus", "&7Die &6Whitelist &7ist nun &caus!");
        cfg.addDefault("Messages.WlAll", "&7Alle Spieler sind nun &aauf der Whitelist!");
        cfg.addDefault("Messages.WlClear", "&7Die &6Whitelist &7wurde &cgecleart!");
        cfg.addDefault("Messages.WlAdd", "&7Du hast &6%player% &agewhitelisted!");
        cfg.addDefault("Messages.WlRemove", "&7Du hast &6%player% &7von der &6Whitelist &centfernt!");
        cfg.addDefault("Messages.WlAlreadyAn", "&7Die &6Whitelist &7ist &cbereits an!");
        cfg.addDefault("Messages.WlAlreadyAus", "&7Die &6Whitelist &7ist &cbereits aus!");
        cfg.addDefault("Messages.WlAlreadyWhitelisted", "&7Der Spieler &6%player% &cist bereits gewhitelisted!");
        cfg.addDefault("Messages.WlNotWhitelisted", "&7Der Spieler &6%player% &7ist nicht auf der &6Whitelist!");
        cfg.addDefault("Messages.NoPerms", "&cDafür hast du keine Rechte!");

        cfg.addDefault("Perms.Use", "whitelistplus.use");

        // addDefault alone only supplies fallback values in memory. copyDefaults makes save write
        // them into the file, while keys already set there keep their values.
        cfg.options().copyDefaults(true);
        try {
            cfg.save(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public static WhitelistPlus getInstance() {
        return instance;
    }
}
