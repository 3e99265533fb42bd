// Stand-in of the host (Forge 1.20.1): an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an instance its non-static ones. */
    void register(Object target);

    /** Calls each listener whose event type fits. */
    void post(Event event);
}
