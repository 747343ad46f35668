// Stand-in for the Bukkit API: an online player; the stand-in server prints what the player is sent.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class Player extends CommandSender {

    /**
     * A new random id for each Player object, whereas Bukkit keeps a player's id across joins.
     */
    private final UUID uniqueId = UUID.randomUUID();
    private Location location;
    private InventoryView openInventory;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /** A copy: changing it does not move the player. */
    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        // Always succeeds and calls no event, unlike Bukkit, where a cancelled PlayerTeleportEvent
        // makes teleport return false.
        this.location = location.clone();
        return true;
    }

    public boolean isOnline() {
        return Bukkit.getServer().getPlayer(getName()) == this;
    }

    /** An op has every permission; others only the nodes that a plugin.yml declares default true. */
    @Override
    public boolean hasPermission(String permission) {
        return Bukkit.getServer().isOp(getName()) || Bukkit.getServer().isDefaultPermission(permission);
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + getName() + "] " + message);
    }

    public void setVelocity(Vector velocity) {
        Bukkit.getServer().print("[" + getName() + "] velocity " + velocity);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        Bukkit.getServer().print("[" + getName() + "] effect " + effect);
        return true;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        Bukkit.getServer().print("[" + getName() + "] opens " + openInventory.getTitle() + " (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                Bukkit.getServer().print("[" + getName() + "]   slot " + slot + ": " + inventory.getItem(slot));
            }
        }
        return openInventory;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }
}
