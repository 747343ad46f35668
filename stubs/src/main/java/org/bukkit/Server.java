// Stand-in for a Bukkit server: one world, the plug-ins of plugins/, and typed lines for players, commands and ticks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    /** Every line the server has printed, in order. */
    public final List<String> output = Collections.synchronizedList(new ArrayList<>());
    private final File folder;
    private final World world = new World("world");
    private final CommandSender console = new CommandSender("CONSOLE");
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Set<String> defaultPermissions = new HashSet<>();
    private final Set<String> operators = new HashSet<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<Runnable, Long> scheduled = new LinkedHashMap<>();
    private final List<Thread> asyncTasks = new ArrayList<>();
    private long currentTick;

    /** Started in the folder whose plugins/ holds the plug-ins' jars. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        server.enable();
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        for (String line = reader.readLine(); line != null && !line.trim().equals("stop"); line = reader.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.print("Error: " + e);
            }
        }
        server.stop();
    }

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /** Makes the plug-in whose plugin.yml the class loader holds, with its data folder plugins/NAME. */
    public void load(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        description.getSection("commands").forEach((name, settings) -> {
            Command command = new Command(name);
            commands.put(name.toLowerCase(), command);
            for (Object alias : (List<?>) settings.getOrDefault("aliases", List.of())) {
                commands.put(alias.toString().toLowerCase(), command);
            }
        });
        description.getSection("permissions").forEach((node, settings) -> {
            // Only default: true is kept; Bukkit also accepts op, not op and false, and gives a
            // node with no default to operators.
            if (Boolean.TRUE.equals(settings.get("default"))) defaultPermissions.add(node);
        });
        plugins.add(plugin);
    }

    public void enable() {
        plugins.forEach(JavaPlugin::onEnable);
    }

    /**
     * Only calls each plug-in's onDisable; Bukkit's disabling also unregisters the plug-in's
     * listeners and cancels its tasks.
     */
    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
    }

    /** Runs one typed line; see README. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        String commandLine = line.substring(line.indexOf('/') + 1);
        switch (words[0]) {
            case "join":
                Player player = new Player(words[1], new Location(world, 0.5, 64, 0.5));
                players.put(words[1], player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
                break;
            case "op":
                operators.add(words[1]);
                break;
            case "as":
                dispatchCommand(player(words[1]), commandLine);
                break;
            case "tab":
                String[] parts = commandLine.split(" ", -1);
                Command command = commands.get(parts[0].toLowerCase());
                print(command.tabComplete(player(words[1]), parts[0], Arrays.copyOfRange(parts, 1, parts.length)).toString());
                break;
            case "move":
                Location from = player(words[1]).getLocation();
                Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                        words.length > 6 ? Float.parseFloat(words[5]) : from.getYaw(), words.length > 6 ? Float.parseFloat(words[6]) : from.getPitch());
                // The event gets a copy of the target and the player is moved whatever listeners
                // do; in Bukkit a cancelled move puts the player back, and setTo changes where
                // they go.
                pluginManager.callEvent(new PlayerMoveEvent(player(words[1]), from, to.clone()));
                player(words[1]).teleport(to);
                break;
            case "click":
                InventoryClickEvent click = new InventoryClickEvent(player(words[1]).getOpenInventory());
                pluginManager.callEvent(click);
                print("[" + words[1] + "] click on slot " + words[2] + (click.isCancelled() ? " cancelled" : " not cancelled"));
                break;
            case "tick":
                tick(Integer.parseInt(words[1]));
                break;
            case "quit":
                // Drops the player without a quit event, which Bukkit would send to listeners.
                players.remove(words[1]);
                break;
            default:
                if (!line.trim().startsWith("/")) throw new IllegalArgumentException("Unknown line: " + line);
                dispatchCommand(console, commandLine);
        }
    }

    private Player player(String name) {
        Player player = getPlayer(name);
        if (player == null) throw new IllegalArgumentException("No player " + name + " is online");
        return player;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            List<Runnable> due = new ArrayList<>();
            scheduled.forEach((task, tick) -> {
                if (tick <= currentTick) due.add(task);
            });
            due.forEach(scheduled::remove);
            due.forEach(Runnable::run);
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    /**
     * In Bukkit, scheduling belongs to the scheduler, not the server; here a delayed task runs
     * only when a tick line advances the count.
     */
    public void runTaskLater(Runnable task, long delay) {
        scheduled.put(task, currentTick + delay);
    }

    public void runTaskAsynchronously(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        asyncTasks.add(thread);
        thread.start();
    }

    public void awaitAsyncTasks() throws InterruptedException {
        for (Thread thread : new ArrayList<>(asyncTasks)) thread.join();
    }

    public Player getPlayer(String name) { return players.get(name); }
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    public CommandSender getConsoleSender() { return console; }
    public PluginManager getPluginManager() { return pluginManager; }
    public Command getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
    public boolean isOp(String name) { return operators.contains(name); }
    public boolean isDefaultPermission(String node) { return defaultPermissions.contains(node); }
}
