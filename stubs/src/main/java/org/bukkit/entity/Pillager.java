// Stand-in for the Bukkit API: a pillager.
package org.bukkit.entity;

public class Pillager extends LivingEntity {
}
