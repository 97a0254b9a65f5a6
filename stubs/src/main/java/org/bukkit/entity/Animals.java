// Stand-in for the Bukkit API: an animal.
package org.bukkit.entity;

/**
 * Empty here; Bukkit's Animals adds methods such as isLoveMode.
 */
public class Animals extends LivingEntity {
}
