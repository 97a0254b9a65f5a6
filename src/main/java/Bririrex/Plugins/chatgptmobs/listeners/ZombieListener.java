/*
 * Equips zombies with random gear when they spawn. onZombieSpawn receives every creature spawn and
 * keeps only zombies. Behind two config switches, it gives each zombie a random melee weapon and
 * one random item for each of the four armour slots, passing every item through RandomUtils for
 * enchantments. The weapon pick, the armour picks and the enchantment calls all share one Random.
 * Diamond and netherite items get a drop chance of zero.
 */
package Bririrex.Plugins.chatgptmobs.listeners;

import Bririrex.Plugins.chatgptmobs.ChatGPTMobs;
import Bririrex.Plugins.chatgptmobs.util.RandomUtils;

import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class ZombieListener implements Listener {

    /**
     * Kept only to read the plugin config on each spawn, so the switches are checked again for
     * every zombie.
     */
    private final ChatGPTMobs plugin;
    /**
     * One generator shared by the weapon pick, the armour picks and the enchantment calls.
     */
    private final Random random = new Random();

    /**
     * Candidate main-hand items. nextInt(16) gives an index from 0 to 15, so each has a 1 in 16
     * chance. Six of them have DIAMOND or NETHERITE in their name, and the spawn handler marks
     * those as never dropping.
     */
    private static final Material[] MELEE_WEAPONS = {
            Material.WOODEN_SWORD,
            Material.STONE_SWORD,
            Material.IRON_SWORD,
            Material.GOLDEN_SWORD,
            Material.DIAMOND_SWORD,
            Material.WOODEN_AXE,
            Material.STONE_AXE,
            Material.IRON_AXE,
            Material.GOLDEN_AXE,
            Material.DIAMOND_AXE,
            Material.NETHERITE_AXE,
            Material.NETHERITE_SHOVEL,
            Material.NETHERITE_SWORD,
            Material.NETHERITE_PICKAXE,
            Material.MACE,
            Material.TRIDENT
    };

    public ZombieListener(ChatGPTMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onZombieSpawn(CreatureSpawnEvent event) {
        // This fires for every spawned creature, and anything that is not a Zombie is ignored.
        // Subtypes of Zombie also pass the instanceof check.
        if (!(event.getEntity() instanceof Zombie)) {
            return;
        }

        Zombie zombie = (Zombie) event.getEntity();
        EntityEquipment equipment = zombie.getEquipment();

        // Without an equipment handle nothing can be set, so the zombie is left as spawned.
        if (equipment == null) return;

        // A missing key counts as enabled.
        if (plugin.getConfig().getBoolean("zombies.melee.enabled", true)) {
            ItemStack weapon = getRandomMeleeWeapon();
            // The call's return value is not used, so any enchantments land on this same stack
            // before it goes into the hand.
            RandomUtils.applyRandomEnchantments(weapon, random);
            equipment.setItemInMainHand(weapon);
            // Matching is by substring of the material name. For example, NETHERITE_PICKAXE
            // matches and its drop chance becomes 0, while IRON_SWORD keeps the default drop
            // chance.
            if (weapon.getType().name().contains("DIAMOND") || weapon.getType().name().contains("NETHERITE")) {
                equipment.setItemInMainHandDropChance(0.0f);
            }
        }

        List<String> armourPreventDrop = plugin.getConfig().getStringList("zombies.armour.dropRestrictions.preventDrop");
        List<String> meleePreventDrop = plugin.getConfig().getStringList("zombies.melee.dropRestrictions.preventDrop");

        // Each slot is rolled independently, so a zombie can end up with any mix, including all
        // four slots empty.
        if(plugin.getConfig().getBoolean("zombies.armour.enabled", true)) {
            ItemStack helmet = getRandomArmour("HELMET");
            ItemStack chestplate = getRandomArmour("CHESTPLATE");
            ItemStack leggings = getRandomArmour("LEGGINGS");
            ItemStack boots = getRandomArmour("BOOTS");

            RandomUtils.applyRandomEnchantments(helmet, random);
            RandomUtils.applyRandomEnchantments(chestplate, random);
            RandomUtils.applyRandomEnchantments(leggings, random);
            RandomUtils.applyRandomEnchantments(boots, random);

            equipment.setHelmet(helmet);
            equipment.setChestplate(chestplate);
            equipment.setLeggings(leggings);
            equipment.setBoots(boots);

            // The same name rule as the weapon applies: a diamond or netherite helmet is set to
            // never drop, while a pumpkin, leaves or AIR keep their chance.
            if ((equipment.getHelmet() != null && equipment.getHelmet().getType().name().contains("DIAMOND")) || equipment.getHelmet().getType().name().contains("NETHERITE")) {
                equipment.setHelmetDropChance(0.0f);
            }

            // Repeats the helmet rule for the chestplate slot.
            if ((equipment.getChestplate() != null && equipment.getChestplate().getType().name().contains("DIAMOND")) || equipment.getChestplate().getType().name().contains("NETHERITE")) {
                equipment.setChestplateDropChance(0.0f);
            }

            if ((equipment.getLeggings() != null && equipment.getLeggings().getType().name().contains("DIAMOND")) || equipment.getLeggings().getType().name().contains("NETHERITE")) {
                equipment.setLeggingsDropChance(0.0f);
            }

            if ((equipment.getBoots() != null && equipment.getBoots().getType().name().contains("DIAMOND")) || equipment.getBoots().getType().name().contains("NETHERITE")) {
                equipment.setBootsDropChance(0.0f);
            }
        }
    }

    /**
     * Returns a fresh stack each call, so enchanting one zombie's weapon does not affect
     * another's.
     */
    private ItemStack getRandomMeleeWeapon() {
        return new ItemStack(MELEE_WEAPONS[random.nextInt(MELEE_WEAPONS.length)]);
    }

    /**
     * Maps a slot name to its candidate list and picks one entry uniformly, returning null for an
     * unknown name. AIR is in every list, so a slot stays empty with a 1 in 9 chance for helmets
     * and 1 in 7 for the other slots.
     */
    private ItemStack getRandomArmour(String armourType) {
        Material[] armourItems;
        switch (armourType) {
            case "HELMET":
                armourItems = new Material[]{
                        Material.AIR,
                        Material.LEATHER_HELMET,
                        Material.CHAINMAIL_HELMET,
                        Material.IRON_HELMET,
                        Material.GOLDEN_HELMET,
                        Material.DIAMOND_HELMET,
                        Material.NETHERITE_HELMET,
                        Material.CARVED_PUMPKIN,
                        Material.OAK_LEAVES
                };
                break;
            case "CHESTPLATE":
                armourItems = new Material[]{
                        Material.AIR,
                        Material.LEATHER_CHESTPLATE,
                        Material.CHAINMAIL_CHESTPLATE,
                        Material.IRON_CHESTPLATE,
                        Material.GOLDEN_CHESTPLATE,
                        Material.DIAMOND_CHESTPLATE,
                        Material.NETHERITE_CHESTPLATE
                };
                break;
            case "LEGGINGS":
                armourItems = new Material[]{
                        Material.AIR,
                        Material.LEATHER_LEGGINGS,
                        Material.CHAINMAIL_LEGGINGS,
                        Material.IRON_LEGGINGS,
                        Material.GOLDEN_LEGGINGS,
                        Material.DIAMOND_LEGGINGS,
                        Material.NETHERITE_LEGGINGS
                };
                break;
            case "BOOTS":
                armourItems = new Material[]{
                        Material.AIR,
                        Material.LEATHER_BOOTS,
                        Material.CHAINMAIL_BOOTS,
                        Material.IRON_BOOTS,
                        Material.GOLDEN_BOOTS,
                        Material.DIAMOND_BOOTS,
                        Material.NETHERITE_BOOTS
                };
                break;
            default:
                return null;
        }
        // nextInt(length) keeps the index within whichever list the switch chose.
        return new ItemStack(armourItems[random.nextInt(armourItems.length)]);
    }
}
