// Stand-in for the Bukkit API: the inventory that a player has open, with its title.
package org.bukkit.inventory;

public class InventoryView {

    private final Inventory topInventory;

    public InventoryView(Inventory topInventory) {
        this.topInventory = topInventory;
    }

    public String getTitle() {
        return topInventory.title;
    }
}
