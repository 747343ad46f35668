package jn.willfrydev.xjumpads.utils;

import java.io.File;
import java.io.IOException;

import jn.willfrydev.xjumpads.xJumPads;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file in the plugin's data folder, copied from the jar's resource of the same name when
 * it is missing.
 */
public class FileManager {

    private final xJumPads plugin;
    private final File file;
    private YamlConfiguration config;

    public FileManager(String fileName) {
        this.plugin = xJumPads.getInstance();
        this.file = new File(plugin.getDataFolder(), fileName);
        if (!file.exists()) {
            plugin.saveResource(fileName, false);
        }
        reload();
    }

    public YamlConfiguration getConfig() {
        return config;
    }

    /**
     * Rereads the file from disk, dropping changes that were not saved.
     */
    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            plugin.getLogger().warning("No se pudo guardar " + file.getName() + ": " + e.getMessage());
        }
    }
}
