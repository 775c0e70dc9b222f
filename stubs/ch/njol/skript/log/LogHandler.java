// Stand-in for Skript's LogHandler.
package ch.njol.skript.log;

public abstract class LogHandler {
    public enum LogResult { DO_NOT_LOG }

    LogHandler previous;

    public void stop() {
        SkriptLogger.handler = previous;
    }

    public abstract LogResult log(LogEntry entry);
}
