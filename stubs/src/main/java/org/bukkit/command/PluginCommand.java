// Stand-in for the Bukkit server API: only the members that WhitelistPlus calls.
package org.bukkit.command;

/**
 * A command that plugin.yml declares, run by the executor that the plug-in sets.
 */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * As a server does, an executor that returns false gets the usage, here "/" and the name,
     * as plugin.yml declares none.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean handled = executor.onCommand(sender, this, label, args);
        if(!handled) {
            sender.sendMessage("/" + getName());
        }
        return handled;
    }
}
