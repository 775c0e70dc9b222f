// Stand-in for Skript's LogHandler: takes the log entries.
package ch.njol.skript.log;

public abstract class LogHandler {
    public enum LogResult { DO_NOT_LOG }

    public abstract LogResult log(LogEntry entry);
}
