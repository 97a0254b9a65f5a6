// Stand-in for a server's console: enables each plugins/*.jar, then runs one command a line from
// standard input until it ends.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class Console {
    private final Server server = new Server();
    private final World world = server.getWorld();

    public static void main(String[] args) throws Exception {
        Console console = new Console();
        File plugins = new File("plugins");
        File[] jars = plugins.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            URL url = jar.toURI().toURL();
            console.server.enable(new URLClassLoader(new URL[] {url}, Console.class.getClassLoader()), plugins);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                console.run(line.trim().split("\\s+"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("Can't read '" + line.trim() + "': " + e.getMessage());
            } catch (IllegalStateException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    private void run(String[] words) {
        List<Entity> entities = world.getEntities();
        switch (words[0]) {
            case "":
                break;
            case "spawn":
                EntityType type = EntityType.valueOf(words[1].toUpperCase());
                SpawnReason reason = SpawnReason.NATURAL;
                boolean baby = false;
                for (int i = 2; i < words.length; i++) {
                    if (words[i].equalsIgnoreCase("baby")) {
                        baby = true;
                    } else {
                        reason = SpawnReason.valueOf(words[i].toUpperCase());
                    }
                }
                boolean isBaby = baby;
                int before = entities.size();
                world.spawn(new Location(world), type, reason, entity -> {
                    if (entity instanceof Zombie) ((Zombie) entity).setBaby(isBaby);
                });
                entities.subList(before, entities.size()).forEach(entity -> System.out.println(describe(entity)));
                break;
            case "hit":
                Entity target = find(words[2]);
                server.getPluginManager().callEvent(new EntityDamageByEntityEvent(find(words[1]), target));
                System.out.println(describe(target));
                break;
            case "kill":
                LivingEntity dead = (LivingEntity) find(words[1]);
                List<ItemStack> drops = new ArrayList<>();
                for (int i = 2; i < words.length; i++) {
                    String[] drop = words[i].split(":");
                    Material material = Material.valueOf(drop[0].toUpperCase());
                    drops.add(new ItemStack(material, drop.length > 1 ? Integer.parseInt(drop[1]) : 1));
                }
                server.getPluginManager().callEvent(new EntityDeathEvent(dead, drops));
                System.out.println("#" + dead.getEntityId() + " died, drops: " + drops);
                dead.remove();
                break;
            default:
                throw new IllegalArgumentException("unknown command");
        }
    }

    private Entity find(String id) {
        for (Entity entity : world.getEntities()) {
            if (String.valueOf(entity.getEntityId()).equals(id)) return entity;
        }
        throw new IllegalArgumentException("no entity with id " + id);
    }

    private static String describe(Entity entity) {
        LivingEntity living = (LivingEntity) entity;
        String name = living.getCustomName() != null ? living.getCustomName() : living.getName();
        StringBuilder line = new StringBuilder("#" + living.getEntityId() + " " + living.getType() + " name=" + name
                + (living.isCustomNameVisible() ? " (shown)" : "")
                + " health=" + living.getHealth() + "/" + living.getMaxHealth());
        if (living instanceof Creeper) line.append(" powered=").append(((Creeper) living).isPowered());
        if (living instanceof Zombie) line.append(" baby=").append(((Zombie) living).isBaby());
        if (living instanceof Slime) line.append(" size=").append(((Slime) living).getSize());
        line.append(" passengers=").append(living.getPassengers().stream().map(p -> "#" + p.getEntityId()).toList())
                .append(" effects=").append(living.getActivePotionEffects())
                .append(" ").append(living.getEquipment())
                .append(" metadata=").append(living.getMetadata());
        return line.toString();
    }
}
