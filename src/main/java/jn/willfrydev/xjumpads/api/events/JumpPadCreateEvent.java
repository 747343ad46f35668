/*
 * Carries a newly made pad and the sender who made it to other plug-ins' listeners; it has no
 * cancel flag, so listeners can only read it.
 */
package jn.willfrydev.xjumpads.api.events;

import jn.willfrydev.xjumpads.manager.JumpPad;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when a pad has been made with /xjumppads set, just before it is stored.
 */
public class JumpPadCreateEvent extends Event {

    /**
     * Bukkit reaches an event's listeners through its static getHandlerList, so both getters must
     * return this one list, shared by every instance.
     */
    private static final HandlerList HANDLERS = new HandlerList();
    private final JumpPad jumpPad;
    private final CommandSender creator;

    public JumpPadCreateEvent(JumpPad jumpPad, CommandSender creator) {
        this.jumpPad = jumpPad;
        this.creator = creator;
    }

    public JumpPad getJumpPad() {
        return jumpPad;
    }

    public CommandSender getCreator() {
        return creator;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
