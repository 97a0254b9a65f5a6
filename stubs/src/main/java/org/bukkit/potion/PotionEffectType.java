// Stand-in for the Bukkit API: the potion effects the plug-in and its config.yml name.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, STRENGTH, INVISIBILITY, POISON, WEAKNESS, BLINDNESS;

    /** Null for a name no effect has. */
    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : values()) {
            if (type.name().equals(name)) return type;
        }
        return null;
    }
}
