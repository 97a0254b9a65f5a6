// Stand-in for the Bukkit API: a plug-in, as events and metadata know it.
package org.bukkit.plugin;

public interface Plugin {
}
