// Stand-in for the Bukkit API: kept by each event class, unused: PluginManager finds handlers by type.
package org.bukkit.event;

public class HandlerList {
}
