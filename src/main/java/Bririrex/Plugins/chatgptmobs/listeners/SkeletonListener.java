/*
 * Dresses every spawning skeleton. When armour is enabled, each of the four armour slots gets a
 * random piece from getRandomArmour passed through RandomUtils, and diamond and netherite pieces
 * are kept out of the death drops. When the bow option is on, the main hand gets a new bow passed
 * through the same utility. Both options default to on and are read from config on each spawn.
 */
package Bririrex.Plugins.chatgptmobs.listeners;

import Bririrex.Plugins.chatgptmobs.ChatGPTMobs;
import Bririrex.Plugins.chatgptmobs.util.RandomUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class SkeletonListener implements Listener {
    private final ChatGPTMobs plugin;
    private final Random random = new Random();

    public SkeletonListener(ChatGPTMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onSkeletonSpawn(CreatureSpawnEvent event) {
        if (!(event.getEntity() instanceof Skeleton)) return;
        
        Skeleton skeleton = (Skeleton) event.getEntity();
        EntityEquipment equipment = skeleton.getEquipment();
        
        // Skeletons without an equipment object get neither armour nor a bow.
        if (equipment == null) return;
        
        List<String> preventDrop = plugin.getConfig().getStringList("skeletons.armour.dropRestrictions.preventDrop");
        
        if (plugin.getConfig().getBoolean("skeletons.armour.enabled", true)) {
            // Each slot is filled independently, so a skeleton can wear mixed materials, such as a
            // leather helmet with netherite boots.
            ItemStack helmet = getRandomArmour("HELMET");
            ItemStack chestplate = getRandomArmour("CHESTPLATE");
            ItemStack leggings = getRandomArmour("LEGGINGS");
            ItemStack boots = getRandomArmour("BOOTS");
            
            RandomUtils.applyRandomEnchantments(helmet, random);
            RandomUtils.applyRandomEnchantments(chestplate, random);
            RandomUtils.applyRandomEnchantments(leggings, random);
            RandomUtils.applyRandomEnchantments(boots, random);
            
            // Pieces are equipped before the drop checks because those checks read the items back
            // from the equipment.
            equipment.setHelmet(helmet);
            equipment.setChestplate(chestplate);
            equipment.setLeggings(leggings);
            equipment.setBoots(boots);
            
            // A diamond or netherite piece gets drop chance 0 so the skeleton never drops it;
            // other pieces keep whatever chance the equipment already had.
            if (equipment.getHelmet() != null && 
                equipment.getHelmet().getType().name().contains("DIAMOND") || 
                equipment.getHelmet().getType().name().contains("NETHERITE")) {
                equipment.setHelmetDropChance(0.0f);
            }
            
            if (equipment.getChestplate() != null && 
                equipment.getChestplate().getType().name().contains("DIAMOND") || 
                equipment.getChestplate().getType().name().contains("NETHERITE")) {
                equipment.setChestplateDropChance(0.0f);
            }
            
            if (equipment.getLeggings() != null && 
                equipment.getLeggings().getType().name().contains("DIAMOND") || 
                equipment.getLeggings().getType().name().contains("NETHERITE")) {
                equipment.setLeggingsDropChance(0.0f);
            }
            
            if (equipment.getBoots() != null && 
                equipment.getBoots().getType().name().contains("DIAMOND") || 
                equipment.getBoots().getType().name().contains("NETHERITE")) {
                equipment.setBootsDropChance(0.0f);
            }
        }
        
        // The new bow replaces whatever the main hand held.
        if (plugin.getConfig().getBoolean("skeletons.bowEnchantment.enabled", true)) {
            ItemStack bow = new ItemStack(Material.BOW);
            RandomUtils.applyRandomEnchantments(bow, random);
            equipment.setItemInMainHand(bow);
        }
    }
    
    /**
     * Each slot has six candidates here, from leather through netherite; CARVED_PUMPKIN ends in
     * none of the four slot words, so getRandomArmour never picks it.
     */
    private static final Material[] ARMOUR_ITEMS = {
        Material.LEATHER_HELMET, Material.CHAINMAIL_HELMET, Material.IRON_HELMET, Material.GOLDEN_HELMET, Material.DIAMOND_HELMET,
        Material.LEATHER_CHESTPLATE, Material.CHAINMAIL_CHESTPLATE, Material.IRON_CHESTPLATE, Material.GOLDEN_CHESTPLATE, Material.DIAMOND_CHESTPLATE,
        Material.LEATHER_LEGGINGS, Material.CHAINMAIL_LEGGINGS, Material.IRON_LEGGINGS, Material.GOLDEN_LEGGINGS, Material.DIAMOND_LEGGINGS,
        Material.LEATHER_BOOTS, Material.CHAINMAIL_BOOTS, Material.IRON_BOOTS, Material.GOLDEN_BOOTS, Material.DIAMOND_BOOTS,
        
        Material.NETHERITE_BOOTS, Material.NETHERITE_HELMET, Material.NETHERITE_CHESTPLATE, Material.NETHERITE_LEGGINGS,
        Material.CARVED_PUMPKIN
    };
    
    /**
     * Picks uniformly among entries whose name ends with the given slot word. For example, HELMET
     * matches LEATHER_HELMET through NETHERITE_HELMET, giving each a 1 in 6 chance. A suffix that
     * matches nothing returns null.
     */
    private ItemStack getRandomArmour(String armourType) {
        List<Material> filtered = new ArrayList<>();
        
        for (Material m : ARMOUR_ITEMS) {
            if (m.name().endsWith(armourType)) {
                filtered.add(m);
            }
        }
        
        if (filtered.isEmpty()) {
            return null;
        }
        
        return new ItemStack(filtered.get(random.nextInt(filtered.size())));
    }
    
    /**
     * Reports whether an item's material name contains DIAMOND or NETHERITE, with null counting as
     * false; this is the same test the drop-chance checks write out inline.
     */
    private boolean isRestricted(ItemStack item) {
        if (item == null) return false;
        
        String name = item.getType().name();
        
        return name.contains("DIAMOND") || name.contains("NETHERITE");
    }
    
    /**
     * Same one-enchantment routine as in PillagerListener: every enchantment that canEnchantItem
     * accepts is a candidate, one is picked uniformly and added unsafely so its level may exceed
     * the usual maximum. With no candidates the item is unchanged.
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
