/*
 * Multiplies natural spawns by spawning extra copies of the same entity type at the event
 * location. The whole part of (multiplier - 1) gives guaranteed copies, and the fraction left over
 * gives one more copy by chance.
 */
package Bririrex.Plugins.chatgptmobs.listeners;

import Bririrex.Plugins.chatgptmobs.ChatGPTMobs;

import java.util.Random;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class MobSpawnRateListener implements Listener {
    private final ChatGPTMobs plugin;
    private final Random random = new Random();

    public MobSpawnRateListener(ChatGPTMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        double multiplier = plugin.getConfig().getDouble("world.mobSpawnRateMultiplier", 2.0);
        
        if (multiplier == 1.0) return;
        
        // Copies are spawned with reason CUSTOM, so this check stops them from being multiplied
        // again in turn.
        if (event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.NATURAL) return;
        
        int extraSpawns = (int) (multiplier - 1.0);
        // Example: 2.7 gives one sure copy and about a 0.7 chance of a second; 0.5 truncates to 0
        // copies with a negative fraction, so multipliers below 1 add nothing and remove nothing.
        double fractionalSpawnChance = multiplier - 1.0 - extraSpawns;
        
        for (int i = 0; i < extraSpawns; i++) {
            event.getEntity().getWorld().spawnEntity(
                    event.getLocation(), 
                    event.getEntityType(), 
                    CreatureSpawnEvent.SpawnReason.CUSTOM);
        }
        
        if (random.nextDouble() < fractionalSpawnChance) {
            event.getEntity().getWorld().spawnEntity(
                    event.getLocation(), 
                    event.getEntityType(), 
                    CreatureSpawnEvent.SpawnReason.CUSTOM);
        }
    }
}
