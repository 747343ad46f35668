// Stand-in for the Bukkit API: only the particles that the plug-in's config.yml names.
package org.bukkit;

public enum Particle {
    PORTAL
}
