/*
 * Wires the plug-in together when the server enables it: the config file is put in place first,
 * then eleven listeners are built and registered, and from then on all work happens in their event
 * handlers. No state is kept here; each listener holds the plug-in itself.
 */
package Bririrex.Plugins.chatgptmobs;

import Bririrex.Plugins.chatgptmobs.listeners.CreeperListener;
import Bririrex.Plugins.chatgptmobs.listeners.JockeyListener;
import Bririrex.Plugins.chatgptmobs.listeners.MobSpawnRateListener;
import Bririrex.Plugins.chatgptmobs.listeners.OPMobListener;
import Bririrex.Plugins.chatgptmobs.listeners.PillagerListener;
import Bririrex.Plugins.chatgptmobs.listeners.SkeletonHorseListener;
import Bririrex.Plugins.chatgptmobs.listeners.SkeletonListener;
import Bririrex.Plugins.chatgptmobs.listeners.SlimeListener;
import Bririrex.Plugins.chatgptmobs.listeners.SpiderListener;
import Bririrex.Plugins.chatgptmobs.listeners.StrayListener;
import Bririrex.Plugins.chatgptmobs.listeners.ZombieListener;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's start: writes the default config.yml when none is there and registers the
 * listeners.
 */
public class ChatGPTMobs extends JavaPlugin {

    @Override
    public void onEnable() {
        // An existing config.yml is left as it is, so edits survive a restart; only a missing file
        // is copied from the jar.
        saveDefaultConfig();

        PluginManager pluginManager = getServer().getPluginManager();
        // Registering with this plug-in as owner lets the server drop these handlers when the
        // plug-in is disabled.
        pluginManager.registerEvents(new CreeperListener(this), this);
        pluginManager.registerEvents(new JockeyListener(this), this);
        pluginManager.registerEvents(new MobSpawnRateListener(this), this);
        pluginManager.registerEvents(new OPMobListener(this), this);
        pluginManager.registerEvents(new PillagerListener(this), this);
        pluginManager.registerEvents(new SkeletonHorseListener(this), this);
        pluginManager.registerEvents(new SkeletonListener(this), this);
        pluginManager.registerEvents(new SlimeListener(this), this);
        pluginManager.registerEvents(new SpiderListener(this), this);
        pluginManager.registerEvents(new StrayListener(this), this);
        pluginManager.registerEvents(new ZombieListener(this), this);
    }
}
