// Stand-in for the Bukkit API: only the sounds that the plug-in's config.yml names.
package org.bukkit;

public enum Sound {
    ENTITY_ENDER_DRAGON_FLAP
}
