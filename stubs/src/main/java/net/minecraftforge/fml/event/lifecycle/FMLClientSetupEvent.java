// Stand-in for Forge 1.20.1: fired on the mod bus when the player's game sets up.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
