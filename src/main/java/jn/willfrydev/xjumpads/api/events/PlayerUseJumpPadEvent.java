/*
 * Lets other plug-ins' listeners veto a pad launch or replace its velocity, and carries the player
 * and the pad they may check; unlike the create and remove events, it is cancellable.
 */
package jn.willfrydev.xjumpads.api.events;

import jn.willfrydev.xjumpads.manager.JumpPad;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.util.Vector;

/**
 * Called when a pad is about to launch a player. Cancelling it stops the launch, and the velocity
 * set here is the one the player gets.
 */
public class PlayerUseJumpPadEvent extends Event implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();
    private final Player player;
    private final JumpPad jumpPad;
    private Vector velocity;
    /**
     * Starts false, so a launch goes ahead unless a listener cancels it.
     */
    private boolean cancelled;

    public PlayerUseJumpPadEvent(Player player, JumpPad jumpPad, Vector velocity) {
        this.player = player;
        this.jumpPad = jumpPad;
        this.velocity = velocity;
    }

    public Player getPlayer() {
        return player;
    }

    public JumpPad getJumpPad() {
        return jumpPad;
    }

    public Vector getVelocity() {
        return velocity;
    }

    /**
     * Keeps the given vector itself, not a copy, and a later listener may replace it again, so the
     * last one to set it decides.
     */
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
