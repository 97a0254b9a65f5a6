// Stand-in for the Bukkit API: a slime, of size 2 when new.
package org.bukkit.entity;

public class Slime extends LivingEntity {
    private int size = 2;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
