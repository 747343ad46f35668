// Stand-in for the Bukkit API: only the materials that the plug-in uses.
package org.bukkit;

public enum Material {
    FEATHER
}
