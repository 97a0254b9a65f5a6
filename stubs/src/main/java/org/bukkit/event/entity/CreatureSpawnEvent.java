// Stand-in for the Bukkit API: a creature came into the world.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, this event cannot be cancelled, and SpawnReason has only three values.
 */
public class CreatureSpawnEvent extends Event {
    private final LivingEntity entity;
    private final SpawnReason spawnReason;

    public CreatureSpawnEvent(LivingEntity entity, SpawnReason spawnReason) {
        this.entity = entity;
        this.spawnReason = spawnReason;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public SpawnReason getSpawnReason() {
        return spawnReason;
    }

    public Location getLocation() {
        return entity.getLocation();
    }

    public EntityType getEntityType() {
        return entity.getType();
    }

    public enum SpawnReason {
        NATURAL, CUSTOM, SLIME_SPLIT
    }
}
