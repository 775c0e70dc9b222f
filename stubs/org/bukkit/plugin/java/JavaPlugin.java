// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    static final Server server = new Server();
    FileConfiguration config;

    public abstract void onEnable();

    public abstract void onDisable();

    Path file() {
        // Named by the class's simple name; Bukkit names the folder after the plugin.yml name.
        return Path.of("plugins", getClass().getSimpleName(), "config.yml");
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            config.values = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
            try {
                config.values.putAll(new Yaml().load(Files.readString(file())));
            } catch (IOException e) {
                // not saved yet
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), new Yaml().dumpAsMap(getConfig().values));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Server getServer() {
        return server;
    }
}
