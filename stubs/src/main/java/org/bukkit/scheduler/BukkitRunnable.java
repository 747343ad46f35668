// Stand-in for the Bukkit API: a task that the stand-in server's scheduler runs.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    /** Runs on the main thread once the server's clock has run the given ticks. */
    public void runTaskLater(JavaPlugin plugin, long delay) {
        plugin.getServer().runTaskLater(this, delay);
    }

    public void runTaskAsynchronously(JavaPlugin plugin) {
        plugin.getServer().runTaskAsynchronously(this);
    }
}
