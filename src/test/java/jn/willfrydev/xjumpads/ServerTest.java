package jn.willfrydev.xjumpads;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.io.TempDir;

/** Runs typed lines on the stand-in server, with the plug-in of the test class path, in a temporary folder. */
abstract class ServerTest {

    @TempDir
    Path folder;
    Server server;
    /** The events that reached a listener of another plug-in. */
    final List<Event> events = new ArrayList<>();

    public class Recorder implements Listener {
        @EventHandler
        public void onEvent(Event event) {
            events.add(event);
        }
    }

    /** Returns what the start printed, once the update check has ended. */
    String start() throws Exception {
        server = new Server(folder.toFile());
        server.load(getClass().getClassLoader());
        server.enable();
        server.awaitAsyncTasks();
        server.getPluginManager().registerEvents(new Recorder(), null);
        return String.join("\n", server.output);
    }

    /** Returns what the lines printed, without colour codes. */
    String run(String... lines) {
        int from = server.output.size();
        for (String line : lines) {
            server.run(line);
        }
        return String.join("\n", server.output.subList(from, server.output.size())).replaceAll("\u00a7.", "");
    }

    void assertPrints(String expected, String... lines) {
        String printed = run(lines);
        assertTrue(printed.contains(expected), printed);
    }

    Path dataFile(String name) {
        return folder.resolve("plugins/xJumPads/" + name);
    }

    /** Replaces text in the data folder's config.yml, the shipped one if there is none yet. */
    void editConfig(String from, String to) throws IOException {
        Path config = dataFile("config.yml");
        if (!Files.exists(config)) {
            Files.createDirectories(config.getParent());
            Files.copy(getClass().getResourceAsStream("/config.yml"), config);
        }
        Files.writeString(config, Files.readString(config).replace(from, to));
    }
}
