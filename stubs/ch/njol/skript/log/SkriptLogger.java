// Stand-in for Skript's SkriptLogger.
package ch.njol.skript.log;

public class SkriptLogger {
    static LogHandler handler;

    public static LogHandler startLogHandler(LogHandler h) {
        h.previous = handler;
        handler = h;
        return h;
    }

    public static void log(LogEntry entry) {
        // Prints here; Skript uses the server log.
        if (handler == null) System.out.println(entry.message); else handler.log(entry);
    }
}
