// Stand-in for the Bukkit API: a spider.
package org.bukkit.entity;

public class Spider extends LivingEntity {
}
