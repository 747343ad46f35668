package jn.willfrydev.xjumpads.manager;

import org.bukkit.Location;

/**
 * Represents a single, immutable JumpPad object.
 * <p>
 * An instance of {@link JumpPad} is usually only created by the {@link JumpPadManager},
 * which is responsible for managing all pads in the plugin.
 * <p>
 * Developers working with the {@link xJumPads} API will use this class to read the properties
 * of the pads provided by events like {@link JumpPadCreateEvent} and {@link PlayerUseJumpPadEvent}.
 */
public class JumpPad {

    /**
     * Kept in its original case, which is used as the YAML key. Lookups use the lowercased form.
     */
    private final String name;
    /**
     * Matched with equals against a block location, so it must be block-aligned, in the same
     * world, with zero yaw and pitch, or the pad never triggers.
     */
    private final Location location;
    private final double power;
    private final DirectionType directionType;
    /**
     * Under CUSTOM this becomes the Y component of the launch velocity.
     */
    private final double angle;

    /**
     * Constructor for the JumpPad class.
     *
     * @param name          The unique name of the pad.
     * @param location      The location where the pad is placed.
     * @param power         The launch power/speed.
     * @param directionType The launch direction behavior {@link DirectionType}.
     * @param angle         The launch angle, used only if directionType is CUSTOM.
     */
    public JumpPad(String name, Location location, double power, DirectionType directionType, double angle) {
        this.name = name;
        this.location = location;
        this.power = power;
        this.directionType = directionType;
        this.angle = angle;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public double getPower() {
        return power;
    }

    public DirectionType getDirectionType() {
        return directionType;
    }

    public double getAngle() {
        return angle;
    }
}
