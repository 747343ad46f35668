/*
 * Drives the plug-in through typed console and player lines and checks the pads it keeps in
 * memory, in jumppads.yml, through xJumPads.getApi() and in the events recorded for other
 * plug-ins. Each test starts a fresh server over its own temporary folder, and a second start over
 * the same folder reads back what the first one saved.
 */
package jn.willfrydev.xjumpads;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import jn.willfrydev.xjumpads.api.events.JumpPadCreateEvent;
import jn.willfrydev.xjumpads.api.events.JumpPadRemoveEvent;
import jn.willfrydev.xjumpads.manager.JumpPad;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void startMakesTheFilesAndPadsOutliveAStop() throws Exception {
        assertTrue(start().contains("(0 JumpPads cargados)"));
        assertTrue(Files.exists(dataFile("config.yml")) && Files.exists(dataFile("messages.yml")));
        // Steve joins at 0.5 64 0.5, so the pad lands on block 0 64 0, the spot the listing shows
        // after the restart.
        run("op Steve", "join Steve", "as Steve /jp set Pad 1 up");
        server.stop();
        // run() with no lines returns an empty string, so only the last line printed by the stop
        // is checked.
        assertTrue(run().isEmpty() && server.output.get(server.output.size() - 1).contains("desactivado"));
        // A second start builds a new server over the same folder, so the one pad must come back
        // from jumppads.yml.
        assertTrue(start().contains("(1 JumpPads cargados)"));
        assertPrints("Pad - 0, 64, 0", "/jp list");
    }

    @Test
    void setMakesAPadAtTheBlockAndTellsOtherPlugins() throws Exception {
        start();
        // Block coordinates are floored, not truncated: 10.7 gives 10 and -0.3 gives -1, so the
        // pad sits at 10 64 -1.
        assertPrints("JumpPad Pad creado", "op Steve", "join Steve", "move Steve 10.7 64 -0.3", "as Steve /jp set Pad 1.5 up");
        // The set is the last line run, so its create event is the newest entry in events.
        JumpPadCreateEvent event = (JumpPadCreateEvent) events.get(events.size() - 1);
        assertEquals(new Location(Bukkit.getWorld("world"), 10, 64, -1), event.getJumpPad().getLocation());
        assertSame(server.getPlayer("Steve"), event.getCreator());
        // (?s) lets .* cross line breaks, so the pattern checks the saved keys in order without
        // fixing the YAML layout.
        assertTrue(Files.readString(dataFile("jumppads.yml")).matches("(?s).*Pad:.*x: 10.0.*z: -1.0.*directionType: UP.*"));

        // The upper-case name still finds the pad, and it is the same object the event carried.
        JumpPad pad = xJumPads.getApi().getJumpPad("PAD");
        assertSame(event.getJumpPad(), pad);
        assertSame(pad, xJumPads.getApi().getJumpPadAt(server.getPlayer("Steve").getLocation()));
        assertEquals(1, xJumPads.getApi().getAllJumpPads().size());
    }

    @Test
    void removeDropsThePadFromMemoryAndFile() throws Exception {
        start();
        // The remove is typed in lower case and still finds Pad; the reply repeats the name as
        // typed.
        assertPrints("JumpPad pad eliminado", "op Steve", "join Steve", "as Steve /jp set Pad 1 up", "as Steve /jp remove pad");
        assertNull(xJumPads.getApi().getJumpPad("Pad"));
        assertFalse(Files.readString(dataFile("jumppads.yml")).contains("Pad"));
        assertSame(server.getPlayer("Steve"), ((JumpPadRemoveEvent) events.get(events.size() - 1)).getRemover());
    }

    @Test
    void setAndRemoveRefuseBadInput() throws Exception {
        start();
        run("op Steve", "join Steve", "join Alex", "as Steve /jp set Pad 1 up");
        // A bare line starting with / runs as the console, which is not a player.
        assertPrints("solo puede usarlo un jugador", "/jp set b 1 up");
        assertPrints("No tienes permiso", "as Alex /jp set b 1 up");
        assertPrints("Uso: /jp set <nombre>", "as Steve /jp set b 1");
        assertPrints("La potencia debe ser un número", "as Steve /jp set b x up");
        assertPrints("El ángulo debe ser un número", "as Steve /jp set b 1 custom x");
        assertPrints("La dirección no es válida", "as Steve /jp set b 1 left");
        // custom takes exactly one angle, so a second number brings back its usage line.
        assertPrints("custom <ángulo>", "as Steve /jp set b 1 custom 1 2");
        // Names clash ignoring case: pad is refused because Pad exists.
        assertPrints("Ya existe un JumpPad llamado pad", "as Steve /jp set pad 1 up");
        assertPrints("No existe ningún JumpPad llamado b", "as Steve /jp remove b");
        assertPrints("Uso: /jp remove <nombre>", "as Steve /jp remove Pad now");
        assertPrints("No tienes permiso", "as Alex /jp remove Pad");
        // Only the first set succeeded; none of the refused lines made or removed a pad.
        assertEquals(1, xJumPads.getApi().getAllJumpPads().size());
    }

    @Test
    void helpUsageListAndTabCompletion() throws Exception {
        start();
        assertPrints("/jp remove <nombre> - Elimina", "/jp");
        assertPrints("/jp remove <nombre> - Elimina", "/xjumppads help");
        assertPrints("Subcomando desconocido", "/jp foo");
        assertPrints("No hay JumpPads creados", "/jp list");
        // The partial word re narrows the subcommands to the two that begin with it.
        assertPrints("[remove, reload]", "op Steve", "join Steve", "as Steve /jp set Pad 1 up", "tab Steve /jp re");
        assertPrints("[Pad]", "tab Steve /jp remove p");
        // The trailing space leaves an empty last argument, because tab lines are split keeping
        // empty parts, so every direction is offered.
        assertPrints("[forward, up, custom]", "tab Steve /jp set b 1 ");
        assertPrints("------ JumpPads ------\nPad - 0, 64, 0", "/jp list");
    }

    @Test
    void reloadRereadsTheFilesAndKeepsPadsOfUnloadedWorlds() throws Exception {
        start();
        run("op Steve", "join Steve", "as Steve /jp set a 1 up");
        // Moving pad a into the world nether, which is not loaded, makes it vanish from the list
        // while it stays in the file.
        Files.writeString(dataFile("jumppads.yml"), Files.readString(dataFile("jumppads.yml")).replace(": world", ": nether"));
        // The changed reply shows that reload reread messages.yml.
        Files.writeString(dataFile("messages.yml"), Files.readString(dataFile("messages.yml")).replace("recargada", "al día"));
        assertPrints("Configuración al día", "/jp reload");
        assertPrints("No hay JumpPads creados", "/jp list", "as Steve /jp set b 1 up");
        // Setting b saved jumppads.yml again and the nether pad is still written, so reload kept
        // the pad it could not place.
        assertTrue(Files.readString(dataFile("jumppads.yml")).contains("nether"));
    }
}
