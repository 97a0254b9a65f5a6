/*
 * Sometimes gives a spawning skeleton horse a rider by creating a skeleton at the horse's location
 * and adding it as a passenger; all other spawns are ignored.
 */
package Bririrex.Plugins.chatgptmobs.listeners;

import Bririrex.Plugins.chatgptmobs.ChatGPTMobs;

import java.util.Random;

import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class SkeletonHorseListener implements Listener {
    private final ChatGPTMobs plugin;
    private final Random random = new Random();

    public SkeletonHorseListener(ChatGPTMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onSkeletonHorseSpawn(CreatureSpawnEvent event) {
        if (!(event.getEntity() instanceof SkeletonHorse)) return;
        
        SkeletonHorse skeletonHorse = (SkeletonHorse) event.getEntity();
        
        double chance = plugin.getConfig().getDouble("skeletonHorseRiders.spawnChance", 0.5); // 0.5%
        // The value is a percentage, so the 0.5 default gives about one horse in two hundred a
        // rider.
        if (random.nextDouble() * 100 < chance) {
            Skeleton skeleton = skeletonHorse.getWorld().spawn(skeletonHorse.getLocation(), Skeleton.class);
            skeletonHorse.addPassenger(skeleton);
        }
    }
}
