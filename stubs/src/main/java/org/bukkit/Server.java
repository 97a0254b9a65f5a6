// Stand-in for a server: one world and a plugin manager, and the loading of a plug-in as a server
// does it, from its plugin.yml.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World(this);

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit's Server has no argument-free getWorld; it finds a world by name or UUID.
     */
    public World getWorld() {
        return world;
    }

    /**
     * Reads plugin.yml through the loader, makes its main class and enables it with the data
     * folder pluginsFolder/name.
     */
    public void enable(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        JavaPlugin plugin = Class.forName(String.valueOf(description.get("main")), true, loader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, name));
        plugin.onEnable();
        System.out.println("Enabled " + name + " " + description.get("version"));
    }
}
