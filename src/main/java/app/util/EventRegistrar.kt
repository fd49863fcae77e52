package app.util

import java.util.Collections
import java.util.WeakHashMap

/** The objects that registered for app events; held weakly, so a registrant may be collected. */
object EventRegistrar {

    @JvmField
    val instance: EventRegistrar = this

    private val registered = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun register(subscriber: Any) {
        registered.add(subscriber)
    }
}
