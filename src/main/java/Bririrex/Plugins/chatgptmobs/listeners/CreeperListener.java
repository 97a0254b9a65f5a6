/*
 * On every creature spawn, only creepers are changed: a percentage roll may make the creeper
 * charged, and then every creeper gets the configured explosion multiplier stored as metadata
 * owned by the plugin. Both values are read from config on each spawn.
 */
package Bririrex.Plugins.chatgptmobs.listeners;

import Bririrex.Plugins.chatgptmobs.ChatGPTMobs;

import java.util.Random;

import org.bukkit.entity.Creeper;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class CreeperListener implements Listener {
    private final ChatGPTMobs plugin;
    private final Random random = new Random();

    public CreeperListener(ChatGPTMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCreeperSpawn(CreatureSpawnEvent event) {
        if (!(event.getEntity() instanceof Creeper)) return;
        
        Creeper creeper = (Creeper) event.getEntity();
        
        double chargedChance = plugin.getConfig().getDouble("creepers.chargedChance", 5.0);
        // nextDouble() * 100 lies in [0, 100), so 5.0 charges about 5% of creepers, 0 charges none
        // and 100 or more charges every one.
        if (random.nextDouble() * 100 < chargedChance) {
            creeper.setPowered(true);
        }
        
        double explosionMultiplier = plugin.getConfig().getDouble("creepers.explosionMultiplier", 50.0);
        creeper.setMetadata("explosionMultiplier", new FixedMetadataValue(plugin, explosionMultiplier));
    }
}
