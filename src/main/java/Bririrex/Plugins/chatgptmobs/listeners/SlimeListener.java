/*
 * Resizes each slime spawn that is not a split, starting from the size it spawned with and using
 * slimes.maxSizeMultiplier, with a floor of size 1.
 */
package Bririrex.Plugins.chatgptmobs.listeners;

import Bririrex.Plugins.chatgptmobs.ChatGPTMobs;

import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

/**
 * Multiplies slime size on every spawn but a split, whose slimes keep their size so that splitting
 * ends.
 */
public class SlimeListener implements Listener {
    private final ChatGPTMobs plugin;

    public SlimeListener(ChatGPTMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onSlimeSpawn(CreatureSpawnEvent event) {
        if (!(event.getEntity() instanceof Slime)) return;
        if (event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SLIME_SPLIT) return;
        
        Slime slime = (Slime) event.getEntity();
        
        double multiplier = plugin.getConfig().getDouble("slimes.maxSizeMultiplier", 3.0);
        // The product is truncated: size 2 × 3.0 gives 6 and size 1 × 1.5 gives 1, while a
        // multiplier under 1 can drop a size-1 slime to 0, which the next check raises to 1.
        int newSize = (int) (slime.getSize() * multiplier);
        
        if (newSize < 1) newSize = 1;
        
        slime.setSize(newSize);
    }
}
