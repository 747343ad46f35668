/*
 * Holds every pad in memory keyed by its lowercased name and mirrors that map to jumppads.yml
 * through a FileManager. The constructor loads from the file. Create and remove fire their API
 * events, change the map, then rewrite the file. Position lookups scan the map for a pad on the
 * given block.
 */
package jn.willfrydev.xjumpads.manager;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jn.willfrydev.xjumpads.api.events.JumpPadCreateEvent;
import jn.willfrydev.xjumpads.api.events.JumpPadRemoveEvent;
import jn.willfrydev.xjumpads.utils.FileManager;
import jn.willfrydev.xjumpads.xJumPads;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;

public class JumpPadManager {

    private final xJumPads plugin;
    private final Map<String, JumpPad> jumpPads;
    private final FileManager jumpPadsFile;

    public JumpPadManager(xJumPads plugin) {
        this.plugin = plugin;
        this.jumpPads = new HashMap<>();
        this.jumpPadsFile = new FileManager("jumppads.yml");
        loadJumpPads();
    }

    public JumpPad createJumpPad(String name, Location location, double power, DirectionType directionType, double angle, CommandSender creator) {
        JumpPad newJumpPad = new JumpPad(name, location, power, directionType, angle);
        JumpPadCreateEvent event = new JumpPadCreateEvent(newJumpPad, creator);
        Bukkit.getPluginManager().callEvent(event);
        // A name differing only in case from an existing pad replaces it, and the whole set is
        // saved on every creation.
        jumpPads.put(name.toLowerCase(), newJumpPad);
        saveJumpPads();
        return newJumpPad;
    }

    public void removeJumpPad(String name, CommandSender remover) {
        JumpPad jumpPadToRemove = getJumpPad(name);
        // Unknown names return with no event and no save.
        if (jumpPadToRemove == null) return;
        JumpPadRemoveEvent event = new JumpPadRemoveEvent(jumpPadToRemove, remover);
        Bukkit.getPluginManager().callEvent(event);
        jumpPads.remove(name.toLowerCase());
        saveJumpPads();
    }

    public JumpPad getJumpPad(String name) {
        return jumpPads.get(name.toLowerCase());
    }

    public JumpPad getJumpPadAt(Location location) {
        // Any point inside a block matches, but Location.equals also compares world, yaw and
        // pitch, so only block-aligned pads with zero yaw and pitch are found. The linear scan
        // returns the first hit in map order.
        Location blockLocation = location.getBlock().getLocation();
        for (JumpPad jumpPad : jumpPads.values()) {
            if (jumpPad.getLocation().equals(blockLocation)) {
                return jumpPad;
            }
        }
        return null;
    }

    public Collection<JumpPad> getAllJumpPads() {
        // A read-only view of the live map, so later changes show through.
        return Collections.unmodifiableCollection(jumpPads.values());
    }

    public void loadJumpPads() {
        // Clearing first makes a load a full replace; with no pads section the map stays empty.
        jumpPads.clear();
        jumpPadsFile.reload();
        ConfigurationSection section = jumpPadsFile.getConfig().getConfigurationSection("pads");
        if (section == null) return;

        for (String name : section.getKeys(false)) {
            Location location = section.getLocation(name + ".location");
            double power = section.getDouble(name + ".power");
            // A missing power or angle reads as 0.0, and a missing or unknown directionType
            // becomes FORWARD rather than failing the load.
            double angle = section.getDouble(name + ".angle", 0.0);
            DirectionType directionType;
            try {
                directionType = DirectionType.valueOf(section.getString(name + ".directionType", "FORWARD"));
            } catch (IllegalArgumentException e) {
                directionType = DirectionType.FORWARD;
            }

            // Entries without a readable location are left out of the map.
            if (location != null) {
                JumpPad jumpPad = new JumpPad(name, location, power, directionType, angle);
                jumpPads.put(name.toLowerCase(), jumpPad);
            }
        }
    }

    public void saveJumpPads() {
        // Clearing the loaded entries first keeps removed or renamed pads from lingering in the file.
        // Entries whose world is not loaded were skipped by loadJumpPads, so they stay.
        ConfigurationSection section = jumpPadsFile.getConfig().getConfigurationSection("pads");
        if (section != null) {
            for (String name : section.getKeys(false)) {
                if (section.getLocation(name + ".location") != null) section.set(name, null);
            }
        }
        // Each pad is written under its original-case name with the direction as its enum name,
        // matching the keys loadJumpPads reads.
        for (JumpPad jumpPad : jumpPads.values()) {
            String path = "pads." + jumpPad.getName();
            jumpPadsFile.getConfig().set(path + ".location", jumpPad.getLocation());
            jumpPadsFile.getConfig().set(path + ".power", jumpPad.getPower());
            jumpPadsFile.getConfig().set(path + ".directionType", jumpPad.getDirectionType().name());
            jumpPadsFile.getConfig().set(path + ".angle", jumpPad.getAngle());
        }
        jumpPadsFile.save();
    }
}
