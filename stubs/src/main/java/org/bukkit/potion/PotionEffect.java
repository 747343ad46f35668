// Stand-in for the Bukkit API: a potion effect, which the stand-in server prints when given.
package org.bukkit.potion;

public class PotionEffect {

    private final String description;

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
        this.description = type + " for " + duration + " ticks, amplifier " + amplifier;
    }

    @Override
    public String toString() {
        return description;
    }
}
