// Stand-in for the Bukkit API: a stray.
package org.bukkit.entity;

public class Stray extends LivingEntity {
}
