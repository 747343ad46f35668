package jn.willfrydev.xjumpads.gui;

import jn.willfrydev.xjumpads.utils.ColorUtils;
import jn.willfrydev.xjumpads.xJumPads;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Keeps items from being taken out of the menu that GUIManager opens.
 */
public class GUIListeners implements Listener {

    private final xJumPads plugin;

    public GUIListeners(xJumPads plugin) {
        this.plugin = plugin;
    }

    /**
     * The menu is known by its title, the colorized menu.title of messages.yml.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        String title = ColorUtils.colorize(plugin.getMessagesFile().getConfig().getString("menu.title"));
        if (event.getView().getTitle().equals(title)) {
            event.setCancelled(true);
        }
    }
}
