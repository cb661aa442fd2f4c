/*
 * Hooks a registrar into Forge registration by listening on the mod event bus. For the registry
 * event matching the registrar's key, the registrar's init passes its locations and values to
 * Forge's register helper.
 */
@file:JvmName("TeekasPasteAbstractionsImpl")

package io.ixbedor.teekaspaste.forge

import io.ixbedor.teekaspaste.registry.TeekasPasteRegistrar
import net.minecraftforge.registries.RegisterEvent
import thedarkcolour.kotlinforforge.KotlinModLoadingContext

fun <T> initRegistry(registrar: TeekasPasteRegistrar<T>) {
    KotlinModLoadingContext.get().kEventBus.addListener { event: RegisterEvent ->
        event.register(registrar.registryKey) { helper ->
            registrar.init { location, value -> helper.register(location, value) }
        }
    }
}
