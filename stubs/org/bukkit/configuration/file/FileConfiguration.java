// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    public Map<String, Object> values;

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean copy) {
        return this;
    }

    public int getInt(String path) {
        // A missing path throws here; Bukkit returns 0.
        return (Integer) values.get(path);
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }
}
