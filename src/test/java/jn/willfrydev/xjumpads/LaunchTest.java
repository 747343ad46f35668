/*
 * Checks what a player gets on stepping onto a pad: the velocity for each direction type, the
 * sound and particles, the permission check, changes by other plug-ins' listeners and the delayed
 * launch of the animation. A yaw of 90 faces -X, so power 1.5 along the level facing gives (-1.5,
 * 0, 0).
 */
package jn.willfrydev.xjumpads;

import static org.junit.jupiter.api.Assertions.*;

import jn.willfrydev.xjumpads.api.events.PlayerUseJumpPadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class LaunchTest extends ServerTest {

    /** Pads up at 0 64 0, fwd at 5 64 0 and cus at 10 64 0; Alex stands on up. */
    void startWithPads() throws Exception {
        // Steve ends far from every pad and Alex's join fires no move event, so nobody is launched
        // while setting up.
        start();
        run("op Steve", "join Steve", "as Steve /jp set up 1.5 up", "move Steve 5.5 64 0.5", "as Steve /jp set fwd 1.5 forward",
                "move Steve 10.5 64 0.5", "as Steve /jp set cus 1.5 custom 0.8", "move Steve 20 64 20", "join Alex");
    }

    @Test
    void steppingOnAPadLaunchesThePlayer() throws Exception {
        startWithPads();
        // Up ignores facing and puts the power 1.5 straight into y.
        assertEquals("[Alex] velocity (0.0, 1.5, 0.0)\n[world] sound ENTITY_ENDER_DRAGON_FLAP at 0.5 64.0 0.5 volume 1.0 pitch 1.2\n"
                + "[world] particle PORTAL at 0.5 64.0 0.5 count 50", run("move Alex 0.5 65 0.5 90 0"));
        // This move keeps yaw 90 from the line before, so forward sends Alex toward -X.
        assertPrints("[Alex] velocity (-1.5, 0.0, 0.0)", "move Alex 5.5 64 0.5");
        // Custom uses the same level push and puts the angle 0.8 in y.
        assertPrints("[Alex] velocity (-1.5, 0.8, 0.0)", "move Alex 10.5 64 0.5");
    }

    @Test
    void noLaunchInsideABlockOrWithoutPermission() throws Exception {
        startWithPads();
        // The move stays inside block 0 64 0, where Alex already stood, and launches nothing.
        assertEquals("", run("move Alex 0.9 64 0.1"));
        // Alex, never made an operator, lacks the set permission that use now requires; Steve is
        // an operator and is still launched.
        editConfig("use: xjumppads.use", "use: xjumppads.admin.set");
        assertEquals("", run("/jp reload", "move Alex 5.5 64 0.5").replaceAll(".*recargada.", ""));
        assertPrints("[Steve] velocity", "move Steve 5.5 64 0.5");
    }

    @Test
    void otherPluginsCanCancelOrReplaceTheLaunch() throws Exception {
        startWithPads();
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onUse(PlayerUseJumpPadEvent event) {
                // Cancels only the up pad yet sets 9 on every launch, showing a cancelled launch
                // ignores the velocity.
                event.setCancelled(event.getJumpPad().getName().equals("up"));
                event.setVelocity(new Vector(0, 9, 0));
            }
        }, null);
        // A cancelled launch prints no velocity, sound or particles.
        assertEquals("", run("move Alex 0.5 65 0.5"));
        assertPrints("[Alex] velocity (0.0, 9.0, 0.0)", "move Alex 5.5 64 0.5");
    }

    @Test
    void anUnknownSoundIsWarnedAndParticlesStillPlay() throws Exception {
        startWithPads();
        editConfig("ENTITY_ENDER_DRAGON_FLAP", "NO_SUCH_SOUND");
        // Alex's yaw is still 0 from joining, which faces +Z, so forward gives (0, 0, 1.5); the
        // bad sound is warned and the particles still follow.
        assertTrue(run("/jp reload", "move Alex 5.5 64 0.5").endsWith("velocity (0.0, 0.0, 1.5)\n"
                + "[WARNING] [xJumPads] El sonido 'NO_SUCH_SOUND' no es válido.\n[world] particle PORTAL at 0.5 64.0 0.5 count 50"));
    }

    @Test
    void theAnimationLevitatesThenLaunchesOnce() throws Exception {
        startWithPads();
        editConfig("enabled: false", "enabled: true");
        assertPrints("[Alex] effect LEVITATION for 20 ticks, amplifier 0", "/jp reload", "move Alex 5.5 64 0.5 90 0");
        // Further steps during the animation, even onto another pad, start nothing, and 19 ticks
        // are not enough.
        assertEquals("", run("move Alex 0.5 65 0.5 90 0", "move Alex 5.5 64 0.5 90 0", "tick 19"));
        // The launch comes on tick 20, from the forward pad with yaw 90.
        assertTrue(run("tick 1").startsWith("[Alex] velocity (-1.5, 0.0, 0.0)\n[world] sound"));
        assertEquals("", run("tick 40"));
        // Alex quits mid-animation, so the delayed launch prints nothing; the new levitation line
        // is stripped before the check.
        assertEquals("", run("move Alex 10.5 64 0.5", "quit Alex", "tick 20").replaceAll(".*effect.*", ""));
    }
}
