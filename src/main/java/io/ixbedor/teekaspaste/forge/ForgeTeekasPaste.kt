/*
 * Lets callers register a data provider on the gather-data event's generator by passing a factory
 * that receives the pack output.
 */
package io.ixbedor.teekaspaste.forge

import net.minecraft.data.DataProvider
import net.minecraft.data.PackOutput
import net.minecraftforge.data.event.GatherDataEvent

fun <T : DataProvider> GatherDataEvent.addProvider(run: Boolean, factory: (packOutput: PackOutput) -> T): T =
    getGenerator().addProvider(run) { output -> factory(output) }
