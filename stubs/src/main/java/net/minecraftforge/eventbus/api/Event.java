// Stand-in for Forge 1.20.1: an event posted on an event bus.
package net.minecraftforge.eventbus.api;

public class Event {
}
