/*
 * Builds and opens an inventory menu that shows each jump pad as a feather. The item name and lore
 * come from messages.yml templates filled with the pad's name and block coordinates. The pad list
 * is copied from JumpPadManager when the menu opens, and the items are built once at that time.
 */
package jn.willfrydev.xjumpads.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import jn.willfrydev.xjumpads.manager.JumpPad;
import jn.willfrydev.xjumpads.utils.ColorUtils;
import jn.willfrydev.xjumpads.xJumPads;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIManager {

    private final xJumPads plugin;

    public GUIManager(xJumPads plugin) {
        this.plugin = plugin;
    }

    public void openJumpPadMenu(Player player) {
        // Copying into a new list keeps the loop from iterating the manager's own collection.
        List<JumpPad> jumpPads = new ArrayList<>(plugin.getJumpPadManager().getAllJumpPads());

        if (jumpPads.isEmpty()) {
            // The prefix is joined by string concatenation here rather than by %prefix%
            // replacement, so the menu.no-pads text should not contain %prefix%.
            player.sendMessage(ColorUtils.colorize(plugin.getMessagesFile().getConfig().getString("prefix") + plugin.getMessagesFile().getConfig().getString("menu.no-pads")));
            return;
        }

        // Round up to whole rows of 9, capped at six rows
        int size = (int) (Math.ceil(jumpPads.size() / 9.0) * 9.0);
        size = Math.min(size, 54);

        String title = ColorUtils.colorize(plugin.getMessagesFile().getConfig().getString("menu.title"));
        Inventory menu = Bukkit.createInventory(null, size, title);

        for (JumpPad pad : jumpPads) {
            ItemStack item = new ItemStack(Material.FEATHER);
            ItemMeta meta = item.getItemMeta();

            String itemName = plugin.getMessagesFile().getConfig().getString("menu.item-name").replace("%name%", pad.getName());
            meta.setDisplayName(ColorUtils.colorize(itemName));

            List<String> lore = plugin.getMessagesFile().getConfig().getStringList("menu.item-lore").stream()
                    .map(line -> line
                            .replace("%x%", String.valueOf(pad.getLocation().getBlockX()))
                            .replace("%y%", String.valueOf(pad.getLocation().getBlockY()))
                            .replace("%z%", String.valueOf(pad.getLocation().getBlockZ()))
                    )
                    .map(ColorUtils::colorize)
                    .collect(Collectors.toList());
            meta.setLore(lore);

            item.setItemMeta(meta);
            // addItem fills the first empty slot, so slot order follows the iteration order of the
            // manager's collection.
            menu.addItem(item);
        }

        player.openInventory(menu);
    }
}
