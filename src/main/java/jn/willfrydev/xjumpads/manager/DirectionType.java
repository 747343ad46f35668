package jn.willfrydev.xjumpads.manager;

/**
 * How a pad launches a player: along the player's level facing, straight up, or along the level
 * facing with the pad's angle as the vertical speed.
 */
public enum DirectionType {
    FORWARD,
    UP,
    CUSTOM
}
