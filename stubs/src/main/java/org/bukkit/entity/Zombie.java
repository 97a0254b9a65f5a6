// Stand-in for the Bukkit API: a zombie, an adult unless made a baby.
package org.bukkit.entity;

public class Zombie extends LivingEntity {
    private boolean baby;

    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }
}
