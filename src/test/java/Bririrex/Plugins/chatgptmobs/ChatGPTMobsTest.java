/*
 * Runs the plug-in end to end: each test calls enable with a YAML fragment, which becomes
 * config.yml in a temporary plugins folder before a new Server loads the plug-in through
 * plugin.yml. Mobs are then made through World.spawn, which fires the spawn event at the listeners
 * before returning, so assertions read what a listener left on the entity, its equipment or the
 * world's entity list. Random outcomes are checked with chances at 100 or over many spawns.
 */
package Bririrex.Plugins.chatgptmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pillager;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.SkeletonHorse;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Stray;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the plug-in, enabled by the stand-in server from plugin.yml on the class path. */
class ChatGPTMobsTest {
    // Every chance off; a test's own section takes the place of the one here.
    private static final String OFF = """
            world: {mobSpawnRateMultiplier: 1.0}
            creepers: {chargedChance: 0}
            jockeys: {spawnChanceIncrease: 0}
            opMobs: {spawnChance: 0, lootChance: 0}
            pillagers: {crossbowEnchantment: {enabled: false}}
            skeletonHorseRiders: {spawnChance: 0}
            spiders: {potionEffect: {chance: 0}}
            """;

    /**
     * Fresh per test and shared by every enable in it, so a later enable overwrites the same
     * config.yml.
     */
    @TempDir
    Path plugins;
    private Server server;
    private World world;

    /**
     * Null writes nothing, so saveDefaultConfig copies the bundled file. Otherwise the fragment's
     * top-level section replaces OFF's whole line: enable("opMobs: {spawnChance: 100}") would drop
     * lootChance from the file instead of keeping it at 0. An empty fragment matches no line, so
     * all of OFF stays.
     */
    private void enable(String config) throws Exception {
        if (config != null) {
            Files.createDirectories(plugins.resolve("ChatGPTMobs"));
            // The text before the first colon names the section, so "creepers: {...}" gives
            // "creepers:"; only that one section is replaced.
            String section = config.split(":")[0] + ":";
            String off = OFF.lines().filter(line -> !line.startsWith(section)).collect(Collectors.joining("\n"));
            Files.writeString(plugins.resolve("ChatGPTMobs/config.yml"), off + "\n" + config);
        }
        // A new Server brings an empty world and a new plugin manager, so listeners from an
        // earlier enable stop seeing events.
        server = new Server();
        // The data folder is plugins/ plus plugin.yml's name, so the file written above is read
        // only while that name is ChatGPTMobs.
        server.enable(getClass().getClassLoader(), plugins.toFile());
        world = server.getWorld();
    }

    /**
     * A class-based spawn fires its event with reason CUSTOM, never NATURAL.
     */
    private <T extends LivingEntity> T spawn(Class<T> type) {
        return world.spawn(new Location(world), type);
    }

    /**
     * Counts the creeper plus whatever listeners spawned while handling its event, then empties
     * the world so the next call starts from zero.
     */
    private int spawnCount(SpawnReason reason) {
        world.spawnEntity(new Location(world), EntityType.CREEPER, reason);
        int count = world.getEntities().size();
        world.getEntities().clear();
        return count;
    }

    /** One of the kinds; one enchantment at level 1 to 10 where one fits; diamond and netherite never drop. */
    private static void assertPiece(ItemStack item, float dropChance, List<String> kinds) {
        String name = item.getType().name();
        assertTrue(kinds.stream().anyMatch(name::endsWith), name);
        // Enchantment.canEnchantItem fits nothing to AIR, CARVED_PUMPKIN or OAK_LEAVES and
        // UNBREAKING to anything else, so only those three may stay plain.
        assertEquals(Set.of("AIR", "CARVED_PUMPKIN", "OAK_LEAVES").contains(name) ? 0 : 1, item.getEnchantments().size(), name);
        item.getEnchantments().values().forEach(level -> assertTrue(level >= 1 && level <= 10));
        boolean kept = name.contains("DIAMOND") || name.contains("NETHERITE");
        // assertEquals on floats has no tolerance, so the chance must be exactly 0.085f.
        assertEquals(kept ? 0.0f : 0.085f, dropChance, name);
    }

    private static void assertArmour(EntityEquipment equipment, String... others) {
        // A null slot makes assertPiece throw, so every slot must hold an item, AIR included.
        ItemStack[] pieces = {equipment.getHelmet(), equipment.getChestplate(), equipment.getLeggings(), equipment.getBoots()};
        float[] dropChances = {equipment.getHelmetDropChance(), equipment.getChestplateDropChance(),
                equipment.getLeggingsDropChance(), equipment.getBootsDropChance()};
        String[] slots = {"HELMET", "CHESTPLATE", "LEGGINGS", "BOOTS"};
        for (int i = 0; i < slots.length; i++) {
            // A new list per slot stops HELMET, for one, from being accepted in the chestplate
            // slot.
            List<String> kinds = new ArrayList<>(List.of(others));
            kinds.add(slots[i]);
            assertPiece(pieces[i], dropChances[i], kinds);
        }
    }

    @Test
    void startWritesTheDefaultConfigAndRegistersTheListeners() throws Exception {
        enable(null);
        Path written = plugins.resolve("ChatGPTMobs/config.yml");
        // saveDefaultConfig must copy the bundled /config.yml unchanged.
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(written));
        assertEquals(6, spawn(Slime.class).getSize());
    }

    @Test
    void creepersAreChargedAndCarryTheMultiplier() throws Exception {
        enable("creepers: {chargedChance: 100, explosionMultiplier: 4.0}");
        Creeper creeper = spawn(Creeper.class);
        assertTrue(creeper.isPowered());
        // The boxed 4.0 is a Double, so a Float stored in the metadata would not be equal.
        assertEquals(4.0, creeper.getMetadata().get("explosionMultiplier"));
    }

    @Test
    void babyZombiesRideANewChickenAndAdultsNever() throws Exception {
        enable("jockeys: {spawnChanceIncrease: 100}");
        spawn(Zombie.class);
        assertEquals(1, world.getEntities().size());
        // setBaby runs before the spawn event, so the listener already sees a baby.
        Zombie baby = (Zombie) world.spawn(new Location(world), EntityType.ZOMBIE, SpawnReason.CUSTOM,
                zombie -> ((Zombie) zombie).setBaby(true));
        // Index 2 because the baby joins the list before its event fires and the listener's
        // chicken during it: adult, baby, chicken.
        Chicken chicken = (Chicken) world.getEntities().get(2);
        assertEquals(List.of(baby), chicken.getPassengers());
    }

    @Test
    void naturalSpawnsAreMultipliedOnce() throws Exception {
        enable("world: {mobSpawnRateMultiplier: 3.0}");
        // 3.0 gives three creepers, the first plus two; no more than three shows the extra ones
        // are not multiplied again, and a CUSTOM spawn stays single.
        assertEquals(3, spawnCount(SpawnReason.NATURAL));
        assertEquals(1, spawnCount(SpawnReason.CUSTOM));
        enable("world: {mobSpawnRateMultiplier: 2.9999999999}");
        // 2.9999999999 still gives 3, so the count is rounded, not cut to 2.
        assertEquals(3, spawnCount(SpawnReason.NATURAL));
        enable("world: {mobSpawnRateMultiplier: 0.5}");
        // 0.5 gives 1: the spawned creeper is not taken away.
        assertEquals(1, spawnCount(SpawnReason.NATURAL));
    }

    @Test
    void opMobsGetEachBuffAtItsLevel() throws Exception {
        // YAML reads the key 5 as a number; FileConfiguration matches it as text.
        enable("opMobs: {spawnChance: 100, buffs: {inheritanceChances: {5: 100}}}");
        Zombie zombie = spawn(Zombie.class);
        assertEquals("\u00A75[OP] Zombie", zombie.getCustomName());
        assertTrue(zombie.isCustomNameVisible());
        assertEquals(118.0, zombie.getMaxHealth());
        // Health can reach 118 only if the max was raised first, since setHealth throws above the
        // max.
        assertEquals(118.0, zombie.getHealth());
        assertEquals(true, zombie.getMetadata().get("opMobFireHit"));
        for (PotionEffect effect : zombie.getActivePotionEffects()) {
            // Level 5 is amplifier 4, amplifiers counting from 0; invisibility stays at 0.
            assertEquals(effect.getType() == PotionEffectType.INVISIBILITY ? 0 : 4, effect.getAmplifier());
        }
        List<PotionEffectType> types = zombie.getActivePotionEffects().stream().map(PotionEffect::getType).toList();
        assertTrue(types.containsAll(List.of(PotionEffectType.SPEED, PotionEffectType.STRENGTH)), types.toString());
        assertNull(spawn(Chicken.class).getCustomName());
        assertNull(spawn(Villager.class).getCustomName());
    }

    @Test
    void opMobDropsDoubleAndGainARareItem() throws Exception {
        enable("opMobs: {spawnChance: 100, lootChance: 1.0}");
        Set<Material> rareItems = Set.of(Material.ENCHANTED_GOLDEN_APPLE, Material.NETHERITE_INGOT,
                Material.DIAMOND, Material.TRIDENT, Material.MACE);
        for (int i = 0; i < 20; i++) {
            // Mutable, since the listener appends the rare item to this list.
            List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.IRON_SWORD, 2)));
            server.getPluginManager().callEvent(new EntityDeathEvent(spawn(Zombie.class), drops));
            assertEquals(2, drops.size());
            assertEquals(4, drops.get(0).getAmount());
            Material rare = drops.get(1).getType();
            assertTrue(rareItems.contains(rare), rare.name());
            // Trident and mace have fitting enchantments too, so zero for them shows only diamonds
            // and netherite ingots get enchanted.
            boolean enchanted = rare == Material.DIAMOND || rare == Material.NETHERITE_INGOT;
            assertEquals(enchanted ? 1 : 0, drops.get(1).getEnchantments().size());
        }

        List<ItemStack> plain = new ArrayList<>(List.of(new ItemStack(Material.DIAMOND)));
        server.getPluginManager().callEvent(new EntityDeathEvent(spawn(Chicken.class), plain));
        assertEquals(1, plain.size());
        assertEquals(1, plain.get(0).getAmount());
    }

    @Test
    void pillagersHoldAnEnchantedCrossbow() throws Exception {
        // An empty fragment keeps OFF whole, so the one enchantment comes without the extra
        // crossbow roll.
        enable("");
        ItemStack crossbow = spawn(Pillager.class).getEquipment().getItemInMainHand();
        assertEquals(Material.CROSSBOW, crossbow.getType());
        assertEquals(1, crossbow.getEnchantments().size());
        // The extra roll reaches the held crossbow: two enchantments fit it, so some pillagers get both.
        enable("pillagers: {crossbowEnchantment: {enabled: true, chance: 100}}");
        // Passes if any of forty spawns shows both, as the second pick is random.
        assertTrue(IntStream.range(0, 40).anyMatch(i -> spawn(Pillager.class).getEquipment().getItemInMainHand().getEnchantments().size() == 2));
    }

    @Test
    void skeletonHorsesGetAnArmedSkeletonRider() throws Exception {
        enable("skeletonHorseRiders: {spawnChance: 100}");
        Skeleton rider = (Skeleton) spawn(SkeletonHorse.class).getPassengers().get(0);
        assertEquals(Material.BOW, rider.getEquipment().getItemInMainHand().getType());
    }

    @Test
    void skeletonsWearArmourAndHoldABow() throws Exception {
        enable("");
        for (int i = 0; i < 40; i++) {
            EntityEquipment equipment = spawn(Skeleton.class).getEquipment();
            assertArmour(equipment);
            assertPiece(equipment.getItemInMainHand(), equipment.getItemInMainHandDropChance(), List.of("BOW"));
        }
        enable("skeletons: {armour: {enabled: false}}");
        assertNull(spawn(Skeleton.class).getEquipment().getHelmet());
    }

    @Test
    void slimesGrowAndNeverShrinkBelowOne() throws Exception {
        enable("slimes: {maxSizeMultiplier: 2.5}");
        assertEquals(5, spawn(Slime.class).getSize());
        enable("slimes: {maxSizeMultiplier: 0.2}");
        // 0.2 gives the floor of 1.
        assertEquals(1, spawn(Slime.class).getSize());
        // Slimes from a split keep their size, so splitting ends.
        assertEquals(2, ((Slime) world.spawnEntity(new Location(world), EntityType.SLIME, SpawnReason.SLIME_SPLIT)).getSize());
    }

    @Test
    void spidersPoisonPlayersOnly() throws Exception {
        // Strength 2 shows as amplifier 1 and a duration of 5 as 100 ticks, at 20 ticks a second.
        String spiders = "spiders: {potionEffect: {chance: 100, effects: [%s], strengthRange: %s, durationRange: [5, 5]}}";
        enable(String.format(spiders, "poison", "[2, 2]"));
        Player player = spawn(Player.class);
        Zombie zombie = spawn(Zombie.class);
        Spider spider = spawn(Spider.class);
        server.getPluginManager().callEvent(new EntityDamageByEntityEvent(spider, player));
        server.getPluginManager().callEvent(new EntityDamageByEntityEvent(spider, zombie));
        PotionEffect effect = player.getActivePotionEffects().get(0);
        assertEquals(PotionEffectType.POISON, effect.getType());
        assertEquals(1, effect.getAmplifier());
        assertEquals(100, effect.getDuration());
        assertTrue(zombie.getActivePotionEffects().isEmpty());

        // Glowing as the effect, or a one-value range, each leave the player without any effect.
        for (String config : List.of(String.format(spiders, "glowing", "[2, 2]"), String.format(spiders, "poison", "[2]"))) {
            enable(config);
            player = spawn(Player.class);
            server.getPluginManager().callEvent(new EntityDamageByEntityEvent(spawn(Spider.class), player));
            assertTrue(player.getActivePotionEffects().isEmpty(), config);
        }
    }

    @Test
    void straysAlwaysHoldAnEnchantedBow() throws Exception {
        enable("");
        EntityEquipment equipment = spawn(Stray.class).getEquipment();
        assertPiece(equipment.getItemInMainHand(), equipment.getItemInMainHandDropChance(), List.of("BOW"));
    }

    @Test
    void zombiesGetEnchantedWeaponsAndArmour() throws Exception {
        enable("");
        for (int i = 0; i < 40; i++) {
            EntityEquipment equipment = spawn(Zombie.class).getEquipment();
            // Any slot may hold AIR, a carved pumpkin or oak leaves instead of armour.
            assertArmour(equipment, "AIR", "CARVED_PUMPKIN", "OAK_LEAVES");
            assertPiece(equipment.getItemInMainHand(), equipment.getItemInMainHandDropChance(),
                    List.of("SWORD", "AXE", "SHOVEL", "MACE", "TRIDENT"));
        }
        enable("zombies: {melee: {enabled: false}}");
        assertNull(spawn(Zombie.class).getEquipment().getItemInMainHand());
    }
}
