/*
 * A Bukkit plugin runs a WebSocket server on localhost that takes JSON requests to reload a Skript
 * script and replies with the log entries that the reload produced. On enable it fills in config
 * defaults and starts the server on the configured port, and the skvsc start command restarts it,
 * optionally on a new port that it also saves. launchServer stops any server held in the shared
 * static field before binding a new one. loadScript resolves a name to a file and captures
 * Skript's log output for the length of the reload.
 */
package mm.skvsc;

import ch.njol.skript.ScriptLoader;
import ch.njol.skript.SkriptCommand;
import ch.njol.skript.log.LogEntry;
import ch.njol.skript.log.LogHandler;
import ch.njol.skript.log.SkriptLogger;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public final class SkriptVSC extends JavaPlugin {
    final static Gson gson = new Gson();
    static WebSocketServer server;

    @Override
    public void onEnable() {
        // Copying defaults before saving writes any missing default keys into the config file, so
        // the port is read from the file or from the defaults.
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
        launchServer(getConfig().getInt("port"));

        this.getServer().getPluginCommand("skvsc").setExecutor((sender, command, label, args) -> {
            // Only "start" is acted on; any other or no argument does nothing, and returning true
            // suppresses the usage message.
            if(args.length > 0 && args[0].equals("start")) {
                int port = getConfig().getInt("port");
                if(args.length > 1) {
                    // For "/skvsc start 8080" the port 8080 is saved and the server restarts on
                    // it; a non-numeric value makes parseInt throw before the config changes.
                    port = Integer.parseInt(args[1]);
                    getConfig().set("port", port);
                    this.saveConfig();
                }
                launchServer(port);
            }
            return true;
        });
    }

    @Override
    public void onDisable() {
        try {
            server.stop();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void launchServer(int port) {
        // The old server must release its port before a new one binds, since both may use the same
        // port.
        if(server != null) {
            try {
                server.stop();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        server = new WebSocketServer(new InetSocketAddress("localhost", port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                System.out.println("Client connected!");
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                try {
                    // A handled message looks like
                    // {"action":"command","command":"reload","args":["name"]}; unknown actions or
                    // commands get no reply, and missing fields throw into the catch below.
                    JsonObject object = gson.fromJson(message,JsonObject.class);
                    String action = object.get("action").getAsString();
                    switch (action) {
                        case "command" -> {
                            String command = object.get("command").getAsString();
                            JsonArray args = object.get("args").getAsJsonArray();
                            switch(command) {
                                case "reload" -> {
                                    String name = args.get(0).getAsString();
                                    List<LogEntry> logs = loadScript(name);

                                    JsonObject root = new JsonObject();
                                    JsonArray array = new JsonArray();
                                    for(LogEntry entry : logs) {
                                        JsonObject logObj = new JsonObject();
                                        logObj.addProperty("message",entry.message);
                                        logObj.addProperty("line",entry.node.getLine());
                                        // count the leading spaces of the saved node line
                                        int i=0;
                                        String s = entry.node.save();
                                        while (i<s.length() && s.charAt(i) == ' ') i++;
                                        logObj.addProperty("indents",i);
                                        logObj.addProperty("key",entry.node.getKey());
                                        array.add(logObj);
                                    }
                                    root.add("data",array);
                                    // The reply is {"data":[...]}, with an empty array when the
                                    // script was not found.
                                    conn.send(root.toString());
                                }
                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public void onStart() {

            }
        };
        // Address reuse lets a restart rebind the port without waiting for it to be freed.
        server.setReuseAddr(true);
        server.start();
        System.out.println("[SkVSC] Websocket Server has been started!");
    }

    public static List<LogEntry> loadScript(String name) {
        // The name may resolve to null, which the File overload treats as not found.
        return loadScript(SkriptCommand.getScriptFromName(name));
    }

    public static List<LogEntry> loadScript(File scriptFile) {
        List<LogEntry> logs = new ArrayList<>();
        if (scriptFile != null && scriptFile.exists()) {
            // Every entry logged while this handler is active is collected and marked DO_NOT_LOG,
            // so it is not printed elsewhere; stopping it after the reload keeps later logs out of
            // the list.
            LogHandler h = SkriptLogger.startLogHandler(new LogHandler() {
                @Override
                public LogResult log(LogEntry log) {
                    logs.add(log);
                    return LogResult.DO_NOT_LOG;
                }
            });
            ScriptLoader.reloadScript(scriptFile);
            h.stop();
        }

        // Returns an empty list when the file is null or missing.
        return logs;
    }
}
