/*
 * Arms every spawning pillager with a new crossbow passed through
 * RandomUtils.applyRandomEnchantments. When the crossbow option is on, a roll may run it through a
 * second time and equip it again. Pillagers whose equipment is null are left alone.
 */
package Bririrex.Plugins.chatgptmobs.listeners;

import Bririrex.Plugins.chatgptmobs.ChatGPTMobs;
import Bririrex.Plugins.chatgptmobs.util.RandomUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Pillager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class PillagerListener implements Listener {
    private final ChatGPTMobs plugin;
    private final Random random = new Random();

    public PillagerListener(ChatGPTMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPillagerSpawn(CreatureSpawnEvent event) {
        if (!(event.getEntity() instanceof Pillager)) return;
        
        Pillager pillager = (Pillager) event.getEntity();
        EntityEquipment equipment = pillager.getEquipment();
        
        if (equipment == null) return;
        
        ItemStack crossbow = new ItemStack(Material.CROSSBOW);
        // The first round does not depend on config, so even with the option off each pillager
        // holds a new crossbow from RandomUtils instead of its default weapon.
        RandomUtils.applyRandomEnchantments(crossbow, random);
        equipment.setItemInMainHand(crossbow);
        
        // When enabled, a percentage roll (10.0 means 10%) adds another round of enchantments to
        // the same crossbow. The hand holds a copy, so the crossbow is then equipped again.
        if (plugin.getConfig().getBoolean("pillagers.crossbowEnchantment.enabled", true)) {
            double chance = plugin.getConfig().getDouble("pillagers.crossbowEnchantment.chance", 10.0);
            if (random.nextDouble() * 100 < chance) {
                RandomUtils.applyRandomEnchantments(crossbow, random);
                equipment.setItemInMainHand(crossbow);
            }
        }
    }
    
    /**
     * Collects every enchantment whose canEnchantItem accepts the item, picks one uniformly and
     * adds it through addUnsafeEnchantment, which allows levels above the normal cap. An item that
     * no enchantment accepts is left unchanged.
     */
    private void applyRandomEnchantments(ItemStack item) {
        List<Enchantment> applicable = new ArrayList<>();
        
        for (Enchantment enchantment : Enchantment.values()) {
            if (enchantment.canEnchantItem(item)) {
                applicable.add(enchantment);
            }
        }
        
        if (!applicable.isEmpty()) {
            Enchantment enchant = applicable.get(random.nextInt(applicable.size()));
            int level = random.nextInt(10) + 1; // Level 1-10
            item.addUnsafeEnchantment(enchant, level);
        }
    }
}
