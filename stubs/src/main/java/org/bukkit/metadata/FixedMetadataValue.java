// Stand-in for the Bukkit API: a value a plug-in stores on an entity.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue {
    private final Object value;

    /**
     * The owning plug-in is ignored here; Bukkit's keeps it.
     */
    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
