// Stand-in for the Bukkit API, which no registry here serves: only what the plugin calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Entry<Listener, Method>> handlers = new ArrayList<Entry<Listener, Method>>();

	/** Registers each @EventHandler method of the listener that takes one event. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new SimpleEntry<Listener, Method>(listener, method));
			}
		}
	}

	/** Calls every handler whose parameter type the event has. */
	public void callEvent(Object event) {
		for (Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (InvocationTargetException e) {
					throw new RuntimeException("Could not pass event " + event.getClass().getSimpleName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
