// Stand-in for the Bukkit API: an entity that a player can tame.
package org.bukkit.entity;

public interface Tameable {
    boolean isTamed();
}
