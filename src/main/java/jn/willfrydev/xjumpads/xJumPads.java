/*
 * Plugin entry point that wires the components together in onEnable and saves pads in onDisable.
 * onEnable sets the static instance, writes the default config.yml and opens messages.yml and
 * jumppads.yml. It then builds JumpPadManager, the API wrapper and the GUI manager before
 * CommandManager, whose constructor pulls the manager and the message prefix from this class.
 * Other components reach shared state through the getters and the static getInstance and getApi,
 * which are set only when onEnable runs.
 */
package jn.willfrydev.xjumpads;

import java.util.List;

import jn.willfrydev.xjumpads.api.xJumPadsAPI;
import jn.willfrydev.xjumpads.commands.CommandManager;
import jn.willfrydev.xjumpads.gui.GUIListeners;
import jn.willfrydev.xjumpads.gui.GUIManager;
import jn.willfrydev.xjumpads.listeners.PlayerListeners;
import jn.willfrydev.xjumpads.manager.JumpPadManager;
import jn.willfrydev.xjumpads.utils.ColorUtils;
import jn.willfrydev.xjumpads.utils.FileManager;
import jn.willfrydev.xjumpads.utils.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class xJumPads extends JavaPlugin {

    private static xJumPads instance;
    private static xJumPadsAPI api;
    private JumpPadManager jumpPadManager;
    private FileManager messagesFile;
    private FileManager jumpPadsFile;
    private GUIManager guiManager;
    private UpdateChecker updateChecker;

    @Override
    public void onEnable() {
        // Assigned first, before any component is constructed.
        instance = this;
        saveDefaultConfig();

        // messages.yml is opened before CommandManager is created because its constructor reads
        // the prefix from this file.
        messagesFile = new FileManager("messages.yml");
        jumpPadsFile = new FileManager("jumppads.yml");

        jumpPadManager = new JumpPadManager(this);
        api = new xJumPadsAPI(jumpPadManager);
        guiManager = new GUIManager(this);

        CommandManager commandManager = new CommandManager(this);
        getCommand("xjumppads").setExecutor(commandManager);
        getCommand("xjumppads").setTabCompleter(commandManager);

        getServer().getPluginManager().registerEvents(new PlayerListeners(this), this);
        getServer().getPluginManager().registerEvents(new GUIListeners(this), this);

        List<String> enableMessages = messagesFile.getConfig().getStringList("plugin-status.on-enable");
        for (String line : enableMessages) {
            // %count% is the number of pads the manager holds at this point, so a template "Loaded
            // %count% pads" with three pads prints "Loaded 3 pads".
            String formattedLine = line.replace("%count%", String.valueOf(jumpPadManager.getAllJumpPads().size()));
            Bukkit.getConsoleSender().sendMessage(ColorUtils.colorize(formattedLine));
        }

        // The checker runs when the key is missing too, because the default is true.
        if (getConfig().getBoolean("update-checker.enabled", true)) {
            updateChecker = new UpdateChecker(this);
            updateChecker.check();
        }
    }

    @Override
    public void onDisable() {
        // Saving is skipped if onEnable never got far enough to create the manager.
        if (jumpPadManager != null) {
            jumpPadManager.saveJumpPads();
        }

        List<String> disableMessages = messagesFile.getConfig().getStringList("plugin-status.on-disable");
        for (String line : disableMessages) {
            Bukkit.getConsoleSender().sendMessage(ColorUtils.colorize(line));
        }
    }

    public UpdateChecker getUpdateChecker() { return updateChecker; }
    public static xJumPads getInstance() { return instance; }
    public static xJumPadsAPI getApi() { return api; }
    public JumpPadManager getJumpPadManager() { return jumpPadManager; }
    public FileManager getMessagesFile() { return messagesFile; }
    public FileManager getJumpPadsFile() { return jumpPadsFile; }
    public GUIManager getGuiManager() { return guiManager; }
}
