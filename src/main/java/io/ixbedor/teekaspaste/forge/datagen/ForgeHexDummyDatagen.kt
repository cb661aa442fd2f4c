package io.ixbedor.teekaspaste.forge.datagen

import at.petrak.hexcasting.forge.datagen.TagsProviderEFHSetter
import net.minecraft.data.DataProvider
import net.minecraft.data.PackOutput
import net.minecraftforge.data.event.GatherDataEvent

private fun <T : DataProvider> GatherDataEvent.addProvider(
	run: Boolean,
	factory: (packOutput: PackOutput) -> T
			): T {
	return generator.addProvider(run) { packOutput -> factory(packOutput) }
}

/**
 * Adds a provider that must be a [TagsProviderEFHSetter] and hands it this event's existing file helper.
 */
fun <T : DataProvider> GatherDataEvent.addVanillaProvider(
	run: Boolean,
	factory: (packOutput: PackOutput) -> T
			): T {
	// The cast throws ClassCastException at provider creation if the factory returns anything
	// other than a TagsProviderEFHSetter.
	return addProvider(run) { packOutput ->
		val o = factory(packOutput)
		(o as TagsProviderEFHSetter).setEFH(existingFileHelper)
		// Returns the same instance, so callers keep its concrete type.
		o
	}
}
