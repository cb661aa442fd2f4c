// Stand-in for Forge 1.20.1: an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    boolean post(Event event);
}
