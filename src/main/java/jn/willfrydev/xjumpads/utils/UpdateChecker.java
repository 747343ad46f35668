package jn.willfrydev.xjumpads.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jn.willfrydev.xjumpads.xJumPads;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * Asks update-checker.url of config.yml, which answers with the newest version as plain text, and
 * keeps that version when it differs from the running one.
 */
public class UpdateChecker {

    private final xJumPads plugin;
    // Written by the background check and read on the main thread.
    private volatile boolean updateAvailable;
    private volatile String newVersion;

    public UpdateChecker(xJumPads plugin) {
        this.plugin = plugin;
    }

    /**
     * Runs off the main thread, so a slow or unreachable address never stalls the server.
     */
    public void check() {
        new BukkitRunnable() {
            @Override
            public void run() {
                try (InputStream stream = new URL(plugin.getConfig().getString("update-checker.url", "")).openStream()) {
                    String latestVersion = new String(stream.readAllBytes(), StandardCharsets.UTF_8).trim();
                    if (!latestVersion.equals(plugin.getDescription().getVersion())) {
                        newVersion = latestVersion;
                        updateAvailable = true;
                    }
                } catch (IOException e) {
                    plugin.getLogger().warning("No se pudo comprobar si hay actualizaciones: " + e);
                }
            }
        }.runTaskAsynchronously(plugin);
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public String getNewVersion() {
        return newVersion;
    }
}
