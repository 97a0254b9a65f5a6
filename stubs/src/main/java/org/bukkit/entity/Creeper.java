// Stand-in for the Bukkit API: a creeper, which can be powered.
package org.bukkit.entity;

/**
 * Bukkit's Creeper also has explosion radius, fuse ticks, explode and ignite, missing here.
 */
public class Creeper extends LivingEntity {
    private boolean powered;

    public boolean isPowered() {
        return powered;
    }

    public void setPowered(boolean powered) {
        this.powered = powered;
    }
}
