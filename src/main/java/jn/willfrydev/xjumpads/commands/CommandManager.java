/*
 * Handles the xjumppads command. onCommand lowercases the first argument and passes the sender to
 * one handler, and each handler checks a permission node read from config.yml, with a built-in
 * default, before it acts. Handlers read and change pads only through the plugin's JumpPadManager.
 * They send messages.yml text through sendMessage, which fills %prefix% from the cached prefix
 * field and colorizes it. handleReload reloads config.yml, messages.yml and the pads, then
 * refreshes that cached prefix. onTabComplete suggests subcommands, existing pad names for remove,
 * and direction names for set.
 */
package jn.willfrydev.xjumpads.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import jn.willfrydev.xjumpads.manager.DirectionType;
import jn.willfrydev.xjumpads.manager.JumpPad;
import jn.willfrydev.xjumpads.manager.JumpPadManager;
import jn.willfrydev.xjumpads.utils.ColorUtils;
import jn.willfrydev.xjumpads.xJumPads;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor, TabCompleter {

    private final xJumPads plugin;
    private final JumpPadManager jumpPadManager;
    private String prefix;

    public CommandManager(xJumPads plugin) {
        this.plugin = plugin;
        this.jumpPadManager = plugin.getJumpPadManager();
        // Read again by handleReload after messages.yml reloads.
        this.prefix = plugin.getMessagesFile().getConfig().getString("prefix");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // A bare command with no arguments shows the help menu instead of a usage error.
        if (args.length == 0) {
            sendHelp(sender);
            return true;
        }

        // Lowercasing makes subcommands case-insensitive, so "RELOAD" and "reload" reach the same
        // handler.
        String subCommand = args[0].toLowerCase();

        switch (subCommand) {
            case "help":
                sendHelp(sender);
                break;
            case "reload":
                handleReload(sender);
                break;
            case "list":
                handleList(sender);
                break;
            case "set":
                handleSet(sender, args);
                break;
            case "remove":
                handleRemove(sender, args);
                break;
            case "menu":
                handleMenu(sender);
                break;
            default:
                sendMessage(sender, plugin.getMessagesFile().getConfig().getString("usage.main"));
                break;
        }

        // Returning true even on unknown or failed input stops Bukkit from also printing the
        // plugin.yml usage text, because every handler sends its own message.
        return true;
    }

    private void handleMenu(CommandSender sender) {
        // The player check runs before the permission check because the menu opens an inventory on
        // a Player, so the console gets player-only whatever its permissions.
        if (!(sender instanceof Player)) {
            sendMessage(sender, plugin.getMessagesFile().getConfig().getString("player-only"));
            return;
        }
        String menuPerm = plugin.getConfig().getString("permissions.admin.menu", "xjumppads.admin.menu");
        if (!sender.hasPermission(menuPerm)) {
            sendMessage(sender, plugin.getMessagesFile().getConfig().getString("no-permission"));
            return;
        }

        plugin.getGuiManager().openJumpPadMenu((Player) sender);
    }

    private void handleReload(CommandSender sender) {
        String reloadPerm = plugin.getConfig().getString("permissions.admin.reload", "xjumppads.admin.reload");
        if (!sender.hasPermission(reloadPerm)) {
            sendMessage(sender, plugin.getMessagesFile().getConfig().getString("no-permission"));
            return;
        }
        // Order matters here: messages.yml must reload before the prefix is read again, and the
        // pads reload last so they use the fresh configuration.
        plugin.reloadConfig();
        plugin.getMessagesFile().reload();
        prefix = plugin.getMessagesFile().getConfig().getString("prefix");
        jumpPadManager.loadJumpPads();
        sendMessage(sender, plugin.getMessagesFile().getConfig().getString("reload"));
    }

    private void handleList(CommandSender sender) {
        String listPerm = plugin.getConfig().getString("permissions.admin.list", "xjumppads.list");
        if (!sender.hasPermission(listPerm)) {
            sendMessage(sender, plugin.getMessagesFile().getConfig().getString("no-permission"));
            return;
        }

        // With no pads, only the list-empty message is sent and the header is skipped.
        if (jumpPadManager.getAllJumpPads().isEmpty()) {
            sendMessage(sender, plugin.getMessagesFile().getConfig().getString("jumppad.list-empty"));
            return;
        }

        // Header lines go straight to sender.sendMessage, so %prefix% is not replaced in them,
        // unlike text sent through sendMessage.
        plugin.getMessagesFile().getConfig().getStringList("jumppad.list-header").forEach(line -> sender.sendMessage(ColorUtils.colorize(line)));
        String format = plugin.getMessagesFile().getConfig().getString("jumppad.list-format");
        for (JumpPad pad : jumpPadManager.getAllJumpPads()) {
            // Coordinates are block coordinates. With the format "%name% %x% %y% %z%", a pad named
            // spawn at block 10, 64, -3 prints "spawn 10 64 -3".
            String message = format
                    .replace("%name%", pad.getName())
                    .replace("%x%", String.valueOf(pad.getLocation().getBlockX()))
                    .replace("%y%", String.valueOf(pad.getLocation().getBlockY()))
                    .replace("%z%", String.valueOf(pad.getLocation().getBlockZ()));
            sender.sendMessage(ColorUtils.colorize(message));
        }
    }

    /**
     * Checks run in a fixed order: player, permission, argument count, power, direction, angle,
     * then duplicate name. The first failure sends a message and returns, so a pad is created only
     * when every check passes.
     */
    private void handleSet(CommandSender sender, String[] args) {
        if (!(sender instanceof Player)) {
            sendMessage(sender, plugin.getMessagesFile().getConfig().getString("player-only"));
            return;
        }
        String setPerm = plugin.getConfig().getString("permissions.admin.set", "xjumppads.admin.set");
        if (!sender.hasPermission(setPerm)) {
            sendMessage(sender, plugin.getMessagesFile().getConfig().getString("no-permission"));
            return;
        }
        // args[0] is "set", so four entries are the minimum: set, name, power and direction.
        if (args.length < 4) {
            sendMessage(sender, plugin.getMessagesFile().getConfig().getString("usage.set"));
            return;
        }
        Player player = (Player) sender;
        String name = args[1];

        double power;
        try {
            power = Double.parseDouble(args[2]);
        } catch (NumberFormatException e) {
            sendMessage(sender, "&cLa potencia debe ser un n\u00famero.");
            return;
        }

        DirectionType directionType;
        try {
            // Uppercasing lets lowercase input such as "custom" match the CUSTOM constant, and
            // unknown text lands in the IllegalArgumentException branch.
            directionType = DirectionType.valueOf(args[3].toUpperCase());
        } catch (IllegalArgumentException e) {
            sendMessage(sender, "&cLa direcci\u00f3n no es v\u00e1lida. Opciones: forward, up, custom.");
            return;
        }

        // For any direction other than CUSTOM, the angle stays 0.0 and any arguments after the
        // fourth are ignored.
        double angle = 0.0;
        if (directionType == DirectionType.CUSTOM) {
            // CUSTOM needs exactly five arguments. For example, "set pad1 2.5 custom 45" gives
            // power 2.5 and angle 45.0, and a sixth argument is rejected.
            if (args.length != 5) {
                sendMessage(sender, "&cUso: /jp set <nombre> <potencia> custom <\u00e1ngulo>");
                return;
            }
            try {
                angle = Double.parseDouble(args[4]);
            } catch (NumberFormatException e) {
                sendMessage(sender, "&cEl \u00e1ngulo debe ser un n\u00famero.");
                return;
            }
        }

        // Names must be unique, and an existing pad with the same name is left untouched.
        if (jumpPadManager.getJumpPad(name) != null) {
            sendMessage(sender, plugin.getMessagesFile().getConfig().getString("jumppad.already-exists").replace("%name%", name));
            return;
        }

        // getBlock().getLocation() snaps to the block's whole-number corner, so a player standing
        // at 10.7, 64.0, -2.3 stores a pad at 10, 64, -3.
        jumpPadManager.createJumpPad(name, player.getLocation().getBlock().getLocation(), power, directionType, angle, player);
        sendMessage(sender, plugin.getMessagesFile().getConfig().getString("jumppad.created").replace("%name%", name));
    }

    /**
     * Remove has no player check, so it also works from the console once the permission passes.
     */
    private void handleRemove(CommandSender sender, String[] args) {
        String removePerm = plugin.getConfig().getString("permissions.admin.remove", "xjumppads.admin.remove");
        if (!sender.hasPermission(removePerm)) {
            sendMessage(sender, plugin.getMessagesFile().getConfig().getString("no-permission"));
            return;
        }
        if (args.length != 2) {
            sendMessage(sender, plugin.getMessagesFile().getConfig().getString("usage.remove"));
            return;
        }
        String name = args[1];
        // Checking existence first lets a missing name get the not-found message instead of
        // reaching removeJumpPad.
        if (jumpPadManager.getJumpPad(name) == null) {
            sendMessage(sender, plugin.getMessagesFile().getConfig().getString("jumppad.not-found").replace("%name%", name));
            return;
        }
        jumpPadManager.removeJumpPad(name, sender);
        sendMessage(sender, plugin.getMessagesFile().getConfig().getString("jumppad.removed").replace("%name%", name));
    }

    /**
     * Help lines are colorized but do not go through %prefix% replacement.
     */
    private void sendHelp(CommandSender sender) {
        plugin.getMessagesFile().getConfig().getStringList("help-menu")
                .forEach(line -> sender.sendMessage(ColorUtils.colorize(line)));
    }

    private void sendMessage(CommandSender sender, String message) {
        // A missing or empty messages.yml key is silently dropped, so the sender gets nothing
        // rather than the text "null".
        if (message == null || message.isEmpty()) return;
        sender.sendMessage(ColorUtils.colorize(message.replace("%prefix%", prefix)));
    }

    /**
     * Returns an empty list rather than null for positions it does not handle, which stops Bukkit
     * from falling back to suggesting player names.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            List<String> subCommands = Arrays.asList("set", "remove", "list", "reload", "help", "menu");
            // Prefix filtering means typing "re" suggests both remove and reload.
            return subCommands.stream().filter(s -> s.startsWith(args[0].toLowerCase())).collect(Collectors.toList());
        }

        if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
            // Pad names are matched case-insensitively but suggested in their stored case.
            return jumpPadManager.getAllJumpPads().stream().map(JumpPad::getName).filter(name -> name.toLowerCase().startsWith(args[1].toLowerCase())).collect(Collectors.toList());
        }

        if (args.length == 4 && args[0].equalsIgnoreCase("set")) {
            // Direction is the fourth argument of set. Enum names are lowercased to match the form
            // users type, which handleSet uppercases again.
            return Stream.of(DirectionType.values()).map(Enum::name).map(String::toLowerCase).filter(name -> name.startsWith(args[3].toLowerCase())).collect(Collectors.toList());
        }

        return new ArrayList<>();
    }
}
