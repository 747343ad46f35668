/*
 * Points the update check at a local HTTP server and checks when an operator who joins is told of
 * a newer version: the notice comes 40 ticks after the join, and nobody hears it when they are not
 * an operator, the answer matches the running version or the check is turned off.
 */
package jn.willfrydev.xjumpads;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UpdateCheckTest extends ServerTest {

    HttpServer http;
    volatile String newestVersion;

    /** update-checker.url points at a local address that answers newestVersion. */
    @BeforeEach
    void startHttp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the config.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // length() counts chars, equal to the byte count here because every answer is ASCII.
            exchange.sendResponseHeaders(200, newestVersion.length());
            exchange.getResponseBody().write(newestVersion.getBytes());
            exchange.close();
        });
        http.start();
        editConfig("url: \"\"", "url: http://127.0.0.1:" + http.getAddress().getPort() + "/version");
    }

    @AfterEach
    void stopHttp() {
        http.stop(0);
    }

    @Test
    void anOpWhoJoinsIsToldOfTheNewVersion() throws Exception {
        newestVersion = "9.9.9";
        start();
        String current = xJumPads.getInstance().getDescription().getVersion();
        assertEquals("", run("op Steve", "join Steve", "tick 39"));
        // The notice comes on the 40th tick after the join, not the 39th.
        assertPrints("[Steve] [xJumPads] Hay una nueva versión: " + current + " -> 9.9.9", "tick 1");
    }

    @Test
    void nobodyIsToldWithoutPermissionOrUpdate() throws Exception {
        newestVersion = "9.9.9";
        start();
        assertEquals("", run("join Alex", "tick 40"));
        // The check trims the answer, so this one counts as the running version.
        newestVersion = xJumPads.getInstance().getDescription().getVersion() + "\n";
        // Each start makes a new server over the same folder and runs the check again.
        start();
        assertEquals("", run("op Steve", "join Steve", "tick 40"));
        editConfig("enabled: true\n  #", "enabled: false\n  #");
        newestVersion = "9.9.9";
        start();
        assertEquals("", run("op Steve", "join Steve", "tick 40"));
    }

    @Test
    void anUnreachableAddressIsWarned() throws Exception {
        // Port 1 is expected to refuse the connection; the failure is only warned, and the plug-in
        // still starts and answers.
        editConfig(":" + http.getAddress().getPort() + "/", ":1/");
        assertTrue(start().contains("[WARNING] [xJumPads] No se pudo comprobar si hay actualizaciones: java.net.ConnectException"));
        assertPrints("No hay JumpPads creados", "/jp list");
    }
}
