/*
 * Gives an item one random enchantment from those that fit it, drawing both the enchantment and
 * its level from the caller's Random.
 */
package Bririrex.Plugins.chatgptmobs.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class RandomUtils {

    /**
     * Adds one enchantment that fits the item, at level 1 to 10. An item that none fits stays
     * plain.
     */
    public static void applyRandomEnchantments(ItemStack item, Random random) {
        List<Enchantment> applicable = new ArrayList<>();
        
        for (Enchantment enchantment : Enchantment.values()) {
            if (enchantment.canEnchantItem(item)) {
                applicable.add(enchantment);
            }
        }
        
        if (!applicable.isEmpty()) {
            Enchantment enchant = applicable.get(random.nextInt(applicable.size()));
            int level = random.nextInt(10) + 1; // Level 1-10
            // The unsafe call accepts levels above an enchantment's normal maximum, where
            // addEnchantment would throw.
            item.addUnsafeEnchantment(enchant, level);
        }
    }
}
