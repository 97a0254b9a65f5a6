// Stand-in for the Bukkit API: a player.
package org.bukkit.entity;

public class Player extends LivingEntity {
}
