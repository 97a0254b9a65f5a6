// Stand-in for the Bukkit API: a skeleton horse.
package org.bukkit.entity;

public class SkeletonHorse extends Animals {
}
