/*
 * Promotes a small share of spawns into OP mobs and rewards their deaths. The spawn handler marks
 * a mob by adding a visible [OP] prefix to its name, then rolls four buffs independently through
 * getBuffLevel and flips a coin for invisibility. The death handler looks for the same tag in the
 * custom name, doubles the drops and may add an item from getRareItem. Chances and ranges are read
 * from the plugin config on each event.
 */
package Bririrex.Plugins.chatgptmobs.listeners;

import Bririrex.Plugins.chatgptmobs.ChatGPTMobs;
import Bririrex.Plugins.chatgptmobs.util.RandomUtils;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Animals;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class OPMobListener implements Listener {
    private final ChatGPTMobs plugin;
    private final Random random = new Random();

    public OPMobListener(ChatGPTMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMobSpawn(CreatureSpawnEvent event) {
        LivingEntity mob = event.getEntity();
        
        // Animals, villagers and tamed creatures are never named or buffed.
        if (mob instanceof Animals || 
            mob instanceof Villager || 
            (mob instanceof Tameable && ((Tameable) mob).isTamed())) {
            return;
        }
        
        double opChance = plugin.getConfig().getDouble("opMobs.spawnChance", 2.5);
        if (random.nextDouble() * 100 < opChance) {
            // The [OP] text is the only marker onMobDeath checks, so changing this prefix, or
            // renaming the mob later, stops the loot bonus.
            String opName = ChatColor.DARK_PURPLE + "[OP] " + mob.getName();
            mob.setCustomName(opName);
            mob.setCustomNameVisible(true);
            
            int buffLevel = getBuffLevel();
            if (buffLevel > 0) {
                int minHealth = plugin.getConfig().getInt("opMobs.buffs.health.min", 10);
                int maxHealth = plugin.getConfig().getInt("opMobs.buffs.health.max", 100);
                // Levels map onto the min..max range in quarter steps using integer division:
                // health 10..100 gives a step of 22, so level 1 adds 10 and level 5 adds 98, not
                // 100.
                int bonusHealth = minHealth + ((buffLevel - 1) * ((maxHealth - minHealth) / 4));
                
                double newMaxHealth = mob.getMaxHealth() + bonusHealth;
                mob.setMaxHealth(newMaxHealth);
                // Health is set to the new maximum so the mob starts at full health instead of
                // keeping its old current value.
                mob.setHealth(newMaxHealth);
            }
            
            int speedBuffLevel = getBuffLevel();
            if (speedBuffLevel > 0) {
                int minSpeed = plugin.getConfig().getInt("opMobs.buffs.speed.min", 1);
                int maxSpeed = plugin.getConfig().getInt("opMobs.buffs.speed.max", 5);
                // With the 1..5 defaults the step is 1, so level n gives speed n, stored as
                // amplifier n - 1, lasting Integer.MAX_VALUE ticks, with the ambient flag and
                // particles off.
                int bonusSpeed = minSpeed + ((speedBuffLevel - 1) * ((maxSpeed - minSpeed) / 4));
                
                mob.addPotionEffect(new PotionEffect(
                    PotionEffectType.SPEED, 
                    Integer.MAX_VALUE, 
                    bonusSpeed - 1, 
                    false, 
                    false));
            }
            
            int fireBuffLevel = getBuffLevel();
            if (fireBuffLevel > 0) {
                // The fire buff only records a flag, and its level matters only in being above
                // zero.
                mob.setMetadata("opMobFireHit", new FixedMetadataValue(plugin, true));
            }
            
            int strengthBuffLevel = getBuffLevel();
            if (strengthBuffLevel > 0) {
                int minStrength = plugin.getConfig().getInt("opMobs.buffs.strength.min", 1);
                int maxStrength = plugin.getConfig().getInt("opMobs.buffs.strength.max", 5);
                int bonusStrength = minStrength + ((strengthBuffLevel - 1) * ((maxStrength - minStrength) / 4));
                
                mob.addPotionEffect(new PotionEffect(
                    PotionEffectType.STRENGTH, 
                    Integer.MAX_VALUE, 
                    bonusStrength - 1, 
                    false, 
                    false));
            }
            
            // Invisibility is a plain 50% coin flip, independent of the configured buff chances.
            if (random.nextBoolean()) {
                mob.addPotionEffect(new PotionEffect(
                    PotionEffectType.INVISIBILITY, 
                    Integer.MAX_VALUE, 
                    0, 
                    false, 
                    false));
            }
        }
    }
    
    @EventHandler
    public void onMobDeath(EntityDeathEvent event) {
        LivingEntity mob = event.getEntity();
        
        if (mob.getCustomName() == null || !mob.getCustomName().contains("[OP]")) {
            return;
        }
        
        // Amounts are doubled in place before the rare item is added, so that item always drops as
        // a single unit.
        for (ItemStack drop : event.getDrops()) {
            drop.setAmount(drop.getAmount() * 2);
        }
        
        // Unlike the percentage settings, lootChance is a fraction: 0.1 means 10%.
        double lootChance = plugin.getConfig().getDouble("opMobs.lootChance", 0.1);
        if (random.nextDouble() < lootChance) {
            ItemStack rareItem = getRareItem();
            if (rareItem != null) {
                event.getDrops().add(rareItem);
            }
        }
    }
    
    private ItemStack getRareItem() {
        // Duplicate entries act as weights over 13 slots: diamond 5/13, enchanted golden apple
        // 3/13, netherite ingot 2/13, trident 2/13 and mace 1/13.
        Material[] rareItems = {
            Material.ENCHANTED_GOLDEN_APPLE,
            Material.ENCHANTED_GOLDEN_APPLE,
            Material.ENCHANTED_GOLDEN_APPLE,
            Material.NETHERITE_INGOT,
            Material.NETHERITE_INGOT,
            Material.DIAMOND,
            Material.DIAMOND,
            Material.DIAMOND,
            Material.DIAMOND,
            Material.DIAMOND,
            Material.TRIDENT,
            Material.TRIDENT,
            Material.MACE
        };
        
        Material rareMaterial = rareItems[random.nextInt(rareItems.length)];
        ItemStack rareItem = new ItemStack(rareMaterial);
        
        // Only the diamond and netherite ingot picks pass this name test and go through
        // RandomUtils.
        if (rareItem.getType().name().contains("DIAMOND") || 
            rareItem.getType().name().contains("NETHERITE")) {
            RandomUtils.applyRandomEnchantments(rareItem, random);
        }
        
        return rareItem;
    }
    
    /**
     * Tries levels from 5 down to 1, rolling each level's own percentage and returning the first
     * hit, or 0 when every roll fails. Higher levels are tried first, so with 5 at 10% and 4 at
     * 20%, level 4 comes out 0.9 × 20% = 18% of the time. A missing key reads as 0% and never
     * hits.
     */
    private int getBuffLevel() {
        for (int level = 5; level >= 1; level--) {
            double chance = plugin.getConfig().getDouble("opMobs.buffs.inheritanceChances." + level, 0.0);
            if (random.nextDouble() * 100 < chance) {
                return level;
            }
        }
        return 0;
    }
}
