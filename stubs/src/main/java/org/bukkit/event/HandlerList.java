// Stand-in for the Bukkit API: each event class keeps one; the stand-in PluginManager finds handlers by their parameter type instead.
package org.bukkit.event;

public class HandlerList {
}
