/*
 * Registers registrars through a platform hook: initRegistries walks its arguments in order and
 * hands each to initRegistry, which is marked @ExpectPlatform and whose body calls the Forge
 * implementation.
 */
package io.ixbedor.teekaspaste

import dev.architectury.injectables.annotations.ExpectPlatform
import io.ixbedor.teekaspaste.forge.TeekasPasteAbstractionsImpl
import io.ixbedor.teekaspaste.registry.TeekasPasteRegistrar

object TeekasPasteAbstractions {
    @JvmStatic
    fun initRegistries(vararg registries: TeekasPasteRegistrar<*>) {
        for (registry in registries) {
            initRegistry(registry)
        }
    }

    @JvmStatic
    @ExpectPlatform
    fun <T> initRegistry(registrar: TeekasPasteRegistrar<T>) {
       TeekasPasteAbstractionsImpl.initRegistry(registrar)
    }
}
