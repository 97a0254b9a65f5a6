// Stand-in for the Bukkit API: one constant a type of entity the stand-in world can hold.
package org.bukkit.entity;

import org.bukkit.Location;

public enum EntityType {
    /**
     * Only these types exist; Bukkit's EntityType has one for every entity in the game, so valueOf
     * rejects many real names here.
     */
    CHICKEN(Chicken.class), CREEPER(Creeper.class), PILLAGER(Pillager.class), PLAYER(Player.class),
    SKELETON(Skeleton.class), SKELETON_HORSE(SkeletonHorse.class), SLIME(Slime.class), SPIDER(Spider.class),
    STRAY(Stray.class), VILLAGER(Villager.class), ZOMBIE(Zombie.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    /** Stand-in only: the type whose entities are of this class. */
    public static EntityType of(Class<?> entityClass) {
        for (EntityType type : values()) {
            if (type.entityClass == entityClass) return type;
        }
        throw new IllegalArgumentException("no entity type for " + entityClass.getName());
    }

    /** Stand-in only: a new entity of this type at the location, not yet in its world. */
    public Entity create(Location location) {
        Entity entity;
        try {
            entity = entityClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        entity.type = this;
        entity.location = location;
        return entity;
    }
}
