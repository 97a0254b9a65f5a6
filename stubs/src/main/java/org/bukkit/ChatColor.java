// Stand-in for the Bukkit API: the one chat colour the plug-in names.
package org.bukkit;

/**
 * Only DARK_PURPLE exists; Bukkit's ChatColor has every colour and format code.
 */
public enum ChatColor {
    DARK_PURPLE('5');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
