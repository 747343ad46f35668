// Stand-in for the Bukkit API: only the effect types that the plug-in uses.
package org.bukkit.potion;

public enum PotionEffectType {
    LEVITATION
}
