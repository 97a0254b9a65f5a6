/*
 * Every spawning stray that has an equipment object gets its main hand replaced by a new bow
 * passed through RandomUtils.applyRandomEnchantments. Unlike the skeleton handler, no config
 * option turns this off.
 */
package Bririrex.Plugins.chatgptmobs.listeners;

import Bririrex.Plugins.chatgptmobs.ChatGPTMobs;
import Bririrex.Plugins.chatgptmobs.util.RandomUtils;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Stray;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class StrayListener implements Listener {
    private final ChatGPTMobs plugin;
    private final Random random = new Random();

    public StrayListener(ChatGPTMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onStraySpawn(CreatureSpawnEvent event) {
        if (!(event.getEntity() instanceof Stray)) return;
        
        Stray stray = (Stray) event.getEntity();
        EntityEquipment equipment = stray.getEquipment();
        
        if (equipment == null) return;
        
        // Always give bow
        ItemStack bow = new ItemStack(Material.BOW);
        // The bow is enchanted before it is equipped, so the item placed in the hand already
        // carries the enchantments.
        RandomUtils.applyRandomEnchantments(bow, random);
        equipment.setItemInMainHand(bow);
    }
}
