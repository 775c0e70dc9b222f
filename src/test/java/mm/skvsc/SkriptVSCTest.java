/*
 * Enables SkriptVSC, checks its JSON replies to reload requests sent through a fake WebSocket,
 * then starts its server with the skvsc command and checks the port, the saved config, the
 * collected log entries and that disabling frees the port.
 */
package mm.skvsc;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import org.java_websocket.WebSocket;
import org.junit.Test;

public class SkriptVSCTest {
    String reload(String name) {
        String[] sent = new String[1];
        // Every method called on the proxy stores its first argument, so sent[0] ends up holding
        // the last text the handler passed to the connection.
        WebSocket conn = (WebSocket) Proxy.newProxyInstance(WebSocket.class.getClassLoader(), new Class[] {WebSocket.class}, (p, m, a) -> sent[0] = (String) a[0]);
        SkriptVSC.server.onMessage(conn, "{\"action\":\"command\",\"command\":\"reload\",\"args\":[\"" + name + "\"]}");
        return sent[0];
    }

    @Test
    public void jobs() throws Exception {
        SkriptVSC plugin = new SkriptVSC();
        plugin.onEnable();
        Path script = Path.of("plugins/Skript/scripts/t.sk");
        Files.createDirectories(script.getParent());
        Files.writeString(script, "a:\n    b\n        stop\n");
        // "stop" sits at 8 spaces under "b", which is at 4 and has no colon, so exactly one
        // indentation error is expected.
        assertEquals("{\"data\":[{\"message\":\"indentation error: expected 4 spaces, but found 8\",\"line\":3,\"indents\":8,\"key\":\"stop\"}]}", reload("t"));
        assertEquals("{\"data\":[]}", reload("none"));
        plugin.getServer().getPluginCommand("skvsc").execute("skvsc", new String[] {"start", "8127"});
        Thread.sleep(500);
        new java.net.Socket("localhost", 8127).close();
        assertEquals("port: 8127\n", Files.readString(Path.of("plugins/SkriptVSC/config.yml")));
        var logs = SkriptVSC.loadScript("t");
        ch.njol.skript.ScriptLoader.reloadScript(script.toFile());
        assertEquals(1, logs.size());
        plugin.onDisable();
        // Binding 8127 again throws unless onDisable released the port.
        new java.net.ServerSocket(8127).close();
    }
}
