// Stand-in for the Bukkit API: what an entity holds and wears, each slot with its drop chance.
// A slot keeps its own copy of the item it is given, as a server's does.
package org.bukkit.inventory;

public class EntityEquipment {
    /**
     * There is no off-hand slot, which Bukkit's equipment has.
     */
    private static final String[] SLOTS = {"hand", "helmet", "chestplate", "leggings", "boots"};

    private final ItemStack[] items = new ItemStack[SLOTS.length];
    private final float[] dropChances = {0.085f, 0.085f, 0.085f, 0.085f, 0.085f};

    /**
     * An empty slot gives null, and the stored item itself is returned, so changing it changes the
     * slot; a server returns a copy, with air for an empty hand.
     */
    public ItemStack getItemInMainHand() {
        return items[0];
    }

    public void setItemInMainHand(ItemStack item) {
        items[0] = item == null ? null : item.clone();
    }

    public float getItemInMainHandDropChance() {
        return dropChances[0];
    }

    public void setItemInMainHandDropChance(float chance) {
        dropChances[0] = chance;
    }

    public ItemStack getHelmet() {
        return items[1];
    }

    public void setHelmet(ItemStack item) {
        items[1] = item == null ? null : item.clone();
    }

    public float getHelmetDropChance() {
        return dropChances[1];
    }

    public void setHelmetDropChance(float chance) {
        dropChances[1] = chance;
    }

    public ItemStack getChestplate() {
        return items[2];
    }

    public void setChestplate(ItemStack item) {
        items[2] = item == null ? null : item.clone();
    }

    public float getChestplateDropChance() {
        return dropChances[2];
    }

    public void setChestplateDropChance(float chance) {
        dropChances[2] = chance;
    }

    public ItemStack getLeggings() {
        return items[3];
    }

    public void setLeggings(ItemStack item) {
        items[3] = item == null ? null : item.clone();
    }

    public float getLeggingsDropChance() {
        return dropChances[3];
    }

    public void setLeggingsDropChance(float chance) {
        dropChances[3] = chance;
    }

    public ItemStack getBoots() {
        return items[4];
    }

    public void setBoots(ItemStack item) {
        items[4] = item == null ? null : item.clone();
    }

    public float getBootsDropChance() {
        return dropChances[4];
    }

    public void setBootsDropChance(float chance) {
        dropChances[4] = chance;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < SLOTS.length; i++) {
            text.append(i == 0 ? "" : " ").append(SLOTS[i]).append('=').append(items[i] == null ? "-" : items[i])
                    .append(" (drop ").append(dropChances[i]).append(')');
        }
        return text.toString();
    }
}
