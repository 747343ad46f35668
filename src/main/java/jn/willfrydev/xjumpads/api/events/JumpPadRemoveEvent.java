/*
 * Carries a pad being removed and the sender who removed it to other plug-ins' listeners; it has
 * no cancel flag, so listeners can only read it.
 */
package jn.willfrydev.xjumpads.api.events;

import jn.willfrydev.xjumpads.manager.JumpPad;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when a pad is removed with /xjumppads remove, while it can still be looked up.
 */
public class JumpPadRemoveEvent extends Event {

    /**
     * Bukkit reaches an event's listeners through its static getHandlerList, so both getters must
     * return this one list, shared by every instance.
     */
    private static final HandlerList HANDLERS = new HandlerList();
    private final JumpPad jumpPad;
    private final CommandSender remover;

    public JumpPadRemoveEvent(JumpPad jumpPad, CommandSender remover) {
        this.jumpPad = jumpPad;
        this.remover = remover;
    }

    public JumpPad getJumpPad() {
        return jumpPad;
    }

    public CommandSender getRemover() {
        return remover;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
