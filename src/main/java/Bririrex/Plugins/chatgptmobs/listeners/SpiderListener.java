/*
 * When a spider damages a player, a percentage roll may apply one potion effect picked at random
 * from the configured list. Its strength and duration are each drawn from an inclusive two-number
 * range. The lists are read only after the roll succeeds, and incomplete config skips the effect.
 */
package Bririrex.Plugins.chatgptmobs.listeners;

import Bririrex.Plugins.chatgptmobs.ChatGPTMobs;

import java.util.List;
import java.util.Random;

import org.bukkit.entity.Player;
import org.bukkit.entity.Spider;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpiderListener implements Listener {
    private final ChatGPTMobs plugin;
    private final Random random = new Random();

    public SpiderListener(ChatGPTMobs plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onSpiderHit(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Spider)) return;
        if (!(event.getEntity() instanceof Player)) return;
        
        double chance = plugin.getConfig().getDouble("spiders.potionEffect.chance", 2.5);
        if (random.nextDouble() * 100 < chance) {
            List<String> effects = plugin.getConfig().getStringList("spiders.potionEffect.effects");
            List<Integer> strengthRange = plugin.getConfig().getIntegerList("spiders.potionEffect.strengthRange");
            List<Integer> durationRange = plugin.getConfig().getIntegerList("spiders.potionEffect.durationRange");
            
            // Both range lists need at least two entries: the first is read as the minimum and the
            // second as the maximum, and further entries are ignored.
            if (effects.isEmpty() || strengthRange.size() < 2 || durationRange.size() < 2) {
                return;
            }
            
            String effectName = effects.get(random.nextInt(effects.size())).toUpperCase();
            // Names are upper-cased before lookup; a name the lookup does not know gives null, and
            // no effect is applied.
            PotionEffectType type = PotionEffectType.getByName(effectName);
            
            if (type != null) {
                int minStrength = strengthRange.get(0);
                int maxStrength = strengthRange.get(1);
                // The range is inclusive, so [1, 3] draws 1, 2 or 3. The minimum must not exceed
                // the maximum, or nextInt gets a bound below 1 and throws.
                int strength = random.nextInt(maxStrength - minStrength + 1) + minStrength;
                
                int minDuration = durationRange.get(0);
                int maxDuration = durationRange.get(1);
                int durationSeconds = random.nextInt(maxDuration - minDuration + 1) + minDuration;
                
                // Durations are set in seconds and converted at 20 ticks each, so 5 seconds
                // becomes 100 ticks.
                int durationTicks = durationSeconds * 20;
                
                PotionEffect effect = new PotionEffect(type, durationTicks, strength - 1); // -1 because level is 0-based
                
                ((Player) event.getEntity()).addPotionEffect(effect);
            }
        }
    }
}
