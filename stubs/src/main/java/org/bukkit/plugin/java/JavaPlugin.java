// Stand-in for the Bukkit server API: only the members that WhitelistPlus calls.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private PluginDescriptionFile description;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Called by the server before onEnable: hands the plug-in its description and the commands
     * that it declares.
     */
    public final void init(PluginDescriptionFile description) {
        this.description = description;
        for(String name : description.getCommands().keySet()) {
            commands.put(name, new PluginCommand(name));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /**
     * Null for a command that plugin.yml does not declare.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
