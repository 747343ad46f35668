// Stand-in for the Bukkit API: a world that prints the sounds and particles played in it.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("[" + name + "] sound " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        Bukkit.getServer().print("[" + name + "] particle " + particle + " at " + location + " count " + count);
    }
}
