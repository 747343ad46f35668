/*
 * Turns walking onto a registered pad into a launch, and tells permitted staff about an available
 * update when they join. Each move that changes block is checked against the pads at the
 * destination block and then the block below. A hit either launches at once or first levitates the
 * player and launches after a delay. The animatingPlayers set is shared by the move handler and
 * the delayed task. Every launch goes through a cancellable PlayerUseJumpPadEvent, and the
 * velocity that comes back from that event is what gets applied, followed by the configured sound
 * and particles.
 */
package jn.willfrydev.xjumpads.listeners;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import jn.willfrydev.xjumpads.api.events.PlayerUseJumpPadEvent;
import jn.willfrydev.xjumpads.manager.DirectionType;
import jn.willfrydev.xjumpads.manager.JumpPad;
import jn.willfrydev.xjumpads.manager.JumpPadManager;
import jn.willfrydev.xjumpads.utils.ColorUtils;
import jn.willfrydev.xjumpads.utils.UpdateChecker;
import jn.willfrydev.xjumpads.xJumPads;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class PlayerListeners implements Listener {

    private final xJumPads plugin;
    private final JumpPadManager jumpPadManager;
    /**
     * UUIDs of players levitating before a launch; an entry is removed only by its delayed task,
     * and while present that player's moves are ignored.
     */
    private final Set<UUID> animatingPlayers = new HashSet<>();

    public PlayerListeners(xJumPads plugin) {
        this.plugin = plugin;
        this.jumpPadManager = plugin.getJumpPadManager();
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // The permission node is read from config on every join, falling back to the default node
        // when unset.
        String notifyPermission = plugin.getConfig().getString("permissions.admin.notify", "xjumppads.admin.notify");
        if (!player.hasPermission(notifyPermission)) {
            return;
        }

        UpdateChecker checker = plugin.getUpdateChecker();
        if (checker != null && checker.isUpdateAvailable()) {
            // Lines are sent 40 ticks after joining, each with both version placeholders replaced
            // before colouring; an empty message list sends nothing.
            new BukkitRunnable() {
                @Override
                public void run() {
                    List<String> messages = plugin.getConfig().getStringList("update-checker.notify-message");
                    String currentVersion = plugin.getDescription().getVersion();
                    String newVersion = checker.getNewVersion();
                    for (String line : messages) {
                        player.sendMessage(ColorUtils.colorize(line
                                .replace("%current_version%", currentVersion)
                                .replace("%new_version%", newVersion)
                        ));
                    }
                }
            }.runTaskLater(plugin, 40L);
        }
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        // Moves within the same block, such as head turns, are dropped, so standing on a pad does
        // not relaunch the player on every small motion.
        if (event.getFrom().getBlockX() == event.getTo().getBlockX() &&
                event.getFrom().getBlockZ() == event.getTo().getBlockZ() &&
                event.getFrom().getBlockY() == event.getTo().getBlockY()) {
            return;
        }

        Player player = event.getPlayer();
        if (animatingPlayers.contains(player.getUniqueId())) return;

        String usePermission = plugin.getConfig().getString("permissions.use", "xjumppads.use");
        if (!player.hasPermission(usePermission)) return;

        // The clone is needed because subtract below changes the location in place.
        Location playerPos = event.getTo().clone();
        JumpPad jumpPad = jumpPadManager.getJumpPadAt(playerPos);

        // Falling back one block matches a pad the player stands on top of; a destination at y
        // 64.5 also checks the block at y 63.
        if (jumpPad == null) {
            jumpPad = jumpPadManager.getJumpPadAt(playerPos.subtract(0, 1, 0));
        }

        if (jumpPad != null) {
            boolean animationEnabled = plugin.getConfig().getBoolean("animation.enabled", false);
            if (animationEnabled) {
                playAnimationAndLaunch(player, jumpPad);
            } else {
                launchPlayer(player, jumpPad);
            }
        }
    }

    private void playAnimationAndLaunch(Player player, JumpPad jumpPad) {
        // With the defaults, a 20-tick levitation at amplifier 0 runs and the launch follows 20
        // ticks later; the long duration is cast to int for the effect.
        long durationTicks = plugin.getConfig().getLong("animation.duration", 20L);
        int amplifier = plugin.getConfig().getInt("animation.amplifier", 0);

        // Marking the player before levitation starts stops further moves from scheduling a second
        // animation.
        animatingPlayers.add(player.getUniqueId());
        player.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, (int) durationTicks, amplifier, false, false));

        new BukkitRunnable() {
            @Override
            public void run() {
                // The mark is cleared even for a player who logged off, so the set does not keep
                // their UUID; only online players are launched.
                animatingPlayers.remove(player.getUniqueId());
                if (player.isOnline()) {
                    launchPlayer(player, jumpPad);
                }
            }
        }.runTaskLater(plugin, durationTicks);
    }

    private void launchPlayer(Player player, JumpPad jumpPad) {
        DirectionType directionType = jumpPad.getDirectionType();
        double power = jumpPad.getPower();

        // Zeroing pitch on a copy makes getDirection a horizontal unit vector along the yaw, so
        // looking up or down does not change the throw.
        Location horizontalDirection = player.getLocation().clone();
        horizontalDirection.setPitch(0f);

        Vector launchVector;
        // Facing yaw 0 with power 2, UP gives (0, 2, 0), FORWARD gives (0, 0, 2), and CUSTOM with
        // angle 0.8 gives (0, 0.8, 2), the angle being used directly as vertical speed. Any other
        // value falls through to FORWARD.
        switch (directionType) {
            case UP:
                launchVector = new Vector(0, power, 0);
                break;
            case CUSTOM:
                launchVector = horizontalDirection.getDirection().multiply(power).setY(jumpPad.getAngle());
                break;
            case FORWARD:
            default:
                launchVector = horizontalDirection.getDirection().multiply(power);
                break;
        }

        // Other listeners can cancel the launch or replace the velocity, so the event's value is
        // applied, not launchVector.
        PlayerUseJumpPadEvent useEvent = new PlayerUseJumpPadEvent(player, jumpPad, launchVector);
        Bukkit.getPluginManager().callEvent(useEvent);
        if (useEvent.isCancelled()) {
            return;
        }

        player.setVelocity(useEvent.getVelocity());
        playLaunchEffects(player.getLocation());
    }

    private void playLaunchEffects(Location location) {
        try {
            // An unknown sound name throws IllegalArgumentException, which logs a warning and
            // skips only the sound, so particles still play.
            Sound sound = Sound.valueOf(plugin.getConfig().getString("launch-effects.sound.type", "ENTITY_ENDER_DRAGON_FLAP"));
            float volume = (float) plugin.getConfig().getDouble("launch-effects.sound.volume", 1.0);
            float pitch = (float) plugin.getConfig().getDouble("launch-effects.sound.pitch", 1.2);
            location.getWorld().playSound(location, sound, volume, pitch);
        } catch (IllegalArgumentException e) {
            plugin.getLogger().warning("El sonido '" + plugin.getConfig().getString("launch-effects.sound.type") + "' no es válido.");
        }

        // Particles are on unless disabled, with 50 spawned at the player's location by default.
        if (plugin.getConfig().getBoolean("launch-effects.particles.enabled", true)) {
            try {
                Particle particle = Particle.valueOf(plugin.getConfig().getString("launch-effects.particles.type", "PORTAL"));
                int count = plugin.getConfig().getInt("launch-effects.particles.count", 50);
                location.getWorld().spawnParticle(particle, location, count);
            } catch (IllegalArgumentException e) {
                plugin.getLogger().warning("La partícula '" + plugin.getConfig().getString("launch-effects.particles.type") + "' no es válida.");
            }
        }
    }
}
