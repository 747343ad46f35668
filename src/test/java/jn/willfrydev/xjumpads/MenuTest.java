/*
 * Opens the pad menu by command and checks that it shows one feather per pad, named after the pad
 * with its block coordinates, that clicks in it are cancelled, and who is refused.
 */
package jn.willfrydev.xjumpads;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MenuTest extends ServerTest {

    @Test
    void theMenuShowsAFeatherPerPadThatCannotBeTaken() throws Exception {
        start();
        run("op Steve", "join Steve", "as Steve /jp set a 1 up", "move Steve 3.5 70 -2.5", "as Steve /jp set b 1 up");
        String printed = run("as Steve /jp menu");
        assertTrue(printed.contains("[Steve] opens JumpPads (9 slots)"), printed);
        // b was set from 3.5 70 -2.5, which floors to block 3 70 -3.
        assertTrue(printed.contains("FEATHER 'a' lore [X: 0, Y: 64, Z: 0]") && printed.contains("FEATHER 'b' lore [X: 3, Y: 70, Z: -3]"));
        assertPrints("[Steve] click on slot 0 cancelled", "click Steve 0");
    }

    @Test
    void theMenuIsRefused() throws Exception {
        start();
        assertEquals("[Steve] [xJumPads] No hay JumpPads que mostrar.", run("op Steve", "join Steve", "as Steve /jp menu"));
        assertPrints("solo puede usarlo un jugador", "/jp menu");
        assertPrints("No tienes permiso", "join Alex", "as Alex /jp menu");
    }
}
