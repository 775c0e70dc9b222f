// Stand-in for Skript's LogEntry.
package ch.njol.skript.log;

import ch.njol.skript.config.Node;

public class LogEntry {
    public final String message;
    public final Node node;

    public LogEntry(String message, Node node) {
        this.message = message;
        this.node = node;
    }
}
