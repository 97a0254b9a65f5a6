// Stand-in for the Bukkit API: a few enchantments, each fitting items by the type's name.
package org.bukkit.enchantments;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum Enchantment {
    PROTECTION("HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS"),
    SHARPNESS("SWORD", "AXE"),
    EFFICIENCY("PICKAXE", "SHOVEL", "AXE"),
    POWER("BOW"),
    QUICK_CHARGE("CROSSBOW"),
    DENSITY("MACE"),
    LOYALTY("TRIDENT"),
    // Names no kind of item: it fits every item that is not a block.
    UNBREAKING();

    private static final Set<Material> BLOCKS = EnumSet.of(Material.AIR, Material.CARVED_PUMPKIN, Material.OAK_LEAVES);

    private final String[] kinds;

    Enchantment(String... kinds) {
        this.kinds = kinds;
    }

    /** True when the item's type is one of the kinds, such as SWORD for IRON_SWORD. */
    public boolean canEnchantItem(ItemStack item) {
        if (BLOCKS.contains(item.getType())) return false;
        String name = item.getType().name();
        for (String kind : kinds) {
            if (name.equals(kind) || name.endsWith("_" + kind)) return true;
        }
        return kinds.length == 0;
    }
}
