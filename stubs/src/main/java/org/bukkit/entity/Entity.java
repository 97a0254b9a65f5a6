// Stand-in for the Bukkit API: an entity of the stand-in world, with the id the console uses.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;

public class Entity {
    private static int lastId;

    private final int id = ++lastId;
    private final List<Entity> passengers = new ArrayList<>();
    private final Map<String, Object> metadata = new LinkedHashMap<>();
    private String customName;
    private boolean customNameVisible;
    EntityType type;
    Location location;

    public int getEntityId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public boolean addPassenger(Entity passenger) {
        return passengers.add(passenger);
    }

    public List<Entity> getPassengers() {
        return passengers;
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        // Keeps one value per key whoever sets it; Bukkit keeps one per owning plugin.
        metadata.put(key, value.value());
    }

    /** Stand-in only: each metadata key with its value. */
    public Map<String, Object> getMetadata() {
        return metadata;
    }

    /**
     * Ignores the custom name, which Bukkit's getName returns when set; SKELETON_HORSE gives
     * Skeleton horse.
     */
    public String getName() {
        String name = type.name().toLowerCase().replace('_', ' ');
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public void remove() {
        getWorld().getEntities().remove(this);
    }
}
