// Stand-in for Kotlin for Forge: the mod bus of the mod being constructed, with its reified addListener.
package thedarkcolour.kotlinforforge

import net.minecraftforge.eventbus.api.Event
import net.minecraftforge.eventbus.api.IEventBus

class KotlinModLoadingContext(val kEventBus: KotlinEventBus) {
    companion object {
        /** Set by the loader before it constructs the mod, as Kotlin for Forge does. */
        @JvmStatic
        lateinit var current: KotlinModLoadingContext

        @JvmStatic
        fun get(): KotlinModLoadingContext = current
    }
}

class KotlinEventBus : IEventBus {
    private val listeners = mutableListOf<Pair<Class<out Event>, (Event) -> Unit>>()

    inline fun <reified T : Event> addListener(noinline consumer: (T) -> Unit) = addListener(T::class.java, consumer)

    fun <T : Event> addListener(type: Class<T>, consumer: (T) -> Unit) {
        listeners += type to { event -> consumer(type.cast(event)) }
    }

    /**
     * Always returns false and ignores cancellation, unlike Forge, whose post returns true for a
     * cancelled event.
     */
    override fun post(event: Event): Boolean {
        for ((type, listener) in listeners.toList()) if (type.isInstance(event)) listener(event)
        return false
    }
}
