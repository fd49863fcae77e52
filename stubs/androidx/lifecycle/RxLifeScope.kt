// Stand-in for rxlife-coroutine's androidx.lifecycle.rxLifeScope (not served by the registry): one RxLifeScope per
// LifecycleOwner, closed when it is destroyed.
package androidx.lifecycle

import com.rxlife.coroutine.RxLifeScope
import java.util.WeakHashMap

private val scopes = WeakHashMap<LifecycleOwner, RxLifeScope>()

val LifecycleOwner.rxLifeScope: RxLifeScope
    get() = synchronized(scopes) {
        scopes.getOrPut(this) { RxLifeScope(this) }
    }
