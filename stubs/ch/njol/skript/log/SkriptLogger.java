// Stand-in for Skript's SkriptLogger: hands each entry to the handler started last.
package ch.njol.skript.log;

public class SkriptLogger {
    static LogHandler handler;

    public static void startLogHandler(LogHandler h) {
        handler = h;
    }

    public static void log(LogEntry entry) {
        handler.log(entry);
    }
}
