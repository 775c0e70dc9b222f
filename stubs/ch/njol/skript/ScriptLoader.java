// Stand-in for Skript's ScriptLoader: checks indentation only.
package ch.njol.skript;

import ch.njol.skript.config.Node;
import ch.njol.skript.log.LogEntry;
import ch.njol.skript.log.SkriptLogger;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public class ScriptLoader {
    /**
     * Skript parses and loads the script; this only logs deeper indents following a line without a
     * colon.
     */
    public static void reloadScript(File file) {
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        int last = 0;
        boolean open = true;
        for (int i = 0; i < lines.size(); i++) {
            String s = lines.get(i);
            String key = s.trim();
            if (key.isEmpty() || key.startsWith("#")) continue;
            int n = s.length() - s.stripLeading().length();
            if (n > last && !open) {
                SkriptLogger.log(new LogEntry("indentation error: expected " + last + " spaces, but found " + n, new Node(s, i + 1)));
            }
            last = n;
            open = key.endsWith(":");
        }
    }
}
