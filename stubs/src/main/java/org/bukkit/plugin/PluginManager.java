// Stand-in for the Bukkit API: hands each event to the registered handlers that take it, in the
// order they were registered.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods count here, while Bukkit also registers a listener's private
        // handlers; the plugin argument is ignored.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (ReflectiveOperationException e) {
                // Unlike a server, which logs it, the stand-in stops at a failing handler.
                throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to "
                        + handler.listener.getClass().getName() + ": " + e.getCause(), e);
            }
        }
    }

    private record Handler(Listener listener, Method method) {
    }
}
