// Stand-in for the Bukkit API: an entity with health, potion effects and equipment.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
    private final List<PotionEffect> effects = new ArrayList<>();
    private final EntityEquipment equipment = new EntityEquipment();
    private double maxHealth = 20;
    private double health = 20;

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Only the upper bound is checked; Bukkit's setHealth also throws for health below 0.
        if (health > maxHealth) {
            throw new IllegalArgumentException("health " + health + " is above the max " + maxHealth);
        }
        this.health = health;
    }

    /** A new effect replaces one of the same type. */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.removeIf(old -> old.getType() == effect.getType());
        return effects.add(effect);
    }

    public List<PotionEffect> getActivePotionEffects() {
        return effects;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }
}
