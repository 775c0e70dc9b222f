// Stand-in for Skript's SkriptCommand.
package ch.njol.skript;

import java.io.File;

public class SkriptCommand {
    public static File getScriptFromName(String name) {
        // Skript returns null for a missing file; this never does.
        return new File("plugins/Skript/scripts", name.endsWith(".sk") ? name : name + ".sk");
    }
}
