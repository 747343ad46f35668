package jn.willfrydev.xjumpads.api;

import java.util.Collection;

import jn.willfrydev.xjumpads.manager.JumpPad;
import jn.willfrydev.xjumpads.manager.JumpPadManager;

import org.bukkit.Location;

/**
 * Read access to the pads for other plugins, through {@code xJumPads.getApi()}.
 */
public class xJumPadsAPI {

    private final JumpPadManager jumpPadManager;

    public xJumPadsAPI(JumpPadManager jumpPadManager) {
        this.jumpPadManager = jumpPadManager;
    }

    /**
     * The name matches in any case; null when there is no such pad.
     */
    public JumpPad getJumpPad(String name) {
        return jumpPadManager.getJumpPad(name);
    }

    /**
     * The pad at the block of the location; null when there is none.
     */
    public JumpPad getJumpPadAt(Location location) {
        return jumpPadManager.getJumpPadAt(location);
    }

    /**
     * A read-only live view of every pad.
     */
    public Collection<JumpPad> getAllJumpPads() {
        return jumpPadManager.getAllJumpPads();
    }
}
