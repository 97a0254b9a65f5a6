// Stand-in for the Bukkit API: the one world of the stand-in server. Each spawn but a player's
// raises a CreatureSpawnEvent through the server's plugin manager.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

public class World {
    private final Server server;
    private final List<Entity> entities = new ArrayList<>();

    public World(Server server) {
        this.server = server;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public <T extends Entity> T spawn(Location location, Class<T> type) {
        return type.cast(spawn(location, EntityType.of(type), SpawnReason.CUSTOM, entity -> { }));
    }

    public Entity spawnEntity(Location location, EntityType type, SpawnReason reason) {
        return spawn(location, type, reason, entity -> { });
    }

    /** Stand-in only: setUp runs on the new entity before its spawn event, as for a baby. */
    public Entity spawn(Location location, EntityType type, SpawnReason reason, Consumer<Entity> setUp) {
        Entity entity = type.create(location);
        setUp.accept(entity);
        entities.add(entity);
        if (!(entity instanceof Player)) {
            // Nothing reads the event after it fires, so a cancelled spawn still leaves the entity
            // here; Bukkit does not spawn an entity whose CreatureSpawnEvent is cancelled.
            server.getPluginManager().callEvent(new CreatureSpawnEvent((LivingEntity) entity, reason));
        }
        return entity;
    }
}
