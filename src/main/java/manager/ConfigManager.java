/*
 * Loads config.yml once at construction and serves strings and booleans from that snapshot. Later
 * changes to the file are seen only after reloadConfig, and setStatus writes the GlobalMute key
 * back to the same file.
 */
package manager;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private File file = new File("plugins/WhitelistPlus/config.yml");
    private YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public String getPath(String path){
        // Every & becomes §, the color code prefix. A missing key makes getString return null, so
        // callers depend on loadConfig having written the defaults.
        return cfg.getString(path).replace("&", "§");
    }
    public String getPerms(String path){
        return cfg.getString(path);
    }

    public boolean getStatus(String path){
        return cfg.getBoolean(path);
    }

    public void setStatus(boolean status){
        cfg.set("GlobalMute", status);
        try {
            cfg.save(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reloadConfig(){
        this.cfg = YamlConfiguration.loadConfiguration(file);
    }
}
