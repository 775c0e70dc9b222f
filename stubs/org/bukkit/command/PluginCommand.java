// Stand-in for Bukkit's PluginCommand.
package org.bukkit.command;

public class PluginCommand {
    public interface Executor {
        boolean onCommand(String sender, PluginCommand command, String label, String[] args);
    }

    Executor executor;

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public boolean execute(String label, String[] args) {
        // Bukkit passes a CommandSender, not fixed text.
        return executor.onCommand("CONSOLE", this, label, args);
    }
}
