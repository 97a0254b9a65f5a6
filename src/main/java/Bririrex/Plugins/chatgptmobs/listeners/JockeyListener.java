/*
 * Turns a percentage of baby zombie spawns into chicken jockeys by spawning a chicken at the
 * zombie's location and seating the zombie on it; adult zombies and other creatures are left
 * unchanged.
 */
package Bririrex.Plugins.chatgptmobs.listeners;

import Bririrex.Plugins.chatgptmobs.ChatGPTMobs;

import java.util.Random;

import org.bukkit.entity.Chicken;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class JockeyListener implements Listener {
    private final ChatGPTMobs plugin;
    private final Random random = new Random();

    public JockeyListener(ChatGPTMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onZombieSpawnForJockey(CreatureSpawnEvent event) {
        if (!(event.getEntity() instanceof Zombie)) return;
        
        Zombie zombie = (Zombie) event.getEntity();
        
        if (!zombie.isBaby()) return;
        
        double chance = plugin.getConfig().getDouble("jockeys.spawnChanceIncrease", 2.5);
        // The value is a percentage, so 2.5 gives a 2.5% roll, and on success a new chicken is
        // always created for the rider.
        if (random.nextDouble() * 100 < chance) {
            Chicken chicken = zombie.getWorld().spawn(zombie.getLocation(), Chicken.class);
            chicken.addPassenger(zombie);
        }
    }
}
