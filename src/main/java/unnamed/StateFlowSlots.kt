package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine

/** Holds the collectors' slots of a state flow; a slot is free while its `_state` is null. */
abstract class r<S : o90> {
    @JvmField protected var f: Array<S?>? = null
    private val count = MutableStateFlow(0)
    val subscriptionCount: StateFlow<Int> = count.asStateFlow()

    protected abstract fun d(): S

    protected abstract fun e(): Array<S?>

    /** Takes a free slot (growing the array when all are taken) and marks it NONE. */
    protected fun c(): S = synchronized(this) {
        var slots = f ?: e()
        var index = slots.indexOfFirst { it?._state == null }
        if (index < 0) {
            index = slots.size
            slots = slots.copyOf(index * 2)
        }
        f = slots
        (slots[index] ?: d().also { slots[index] = it }).also { it._state = unnamed.f.s }
    }.also { count.update { it + 1 } }

    protected fun f(slot: S) {
        synchronized(this) { slot._state = null }
        count.update { it - 1 }
    }
}

/** A collector's slot: null (free), f.s (NONE), f.t (PENDING) or the collector's suspended continuation. */
class o90 {
    @Volatile
    var _state: Any? = null

    /** Suspends until an update marks the slot pending; returns at once if it already is. */
    suspend fun c() = suspendCancellableCoroutine<Unit> { cont ->
        if (!a.compareAndSet(this, f.s, cont)) cont.resume(Unit)
    }

    companion object {
        val a: AtomicReferenceFieldUpdater<o90, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(o90::class.java, Any::class.java, "_state")
    }
}

/** Stands for a null value in a state flow. */
object vp {
    val b = Any()
}

/** Slot markers: s = NONE (no update since the collector last looked), t = PENDING (an update is waiting). */
object f {
    val s = Any()
    val t = Any()
}

/** A collector with an action to run once it has subscribed. */
interface ka0 {
    suspend fun a()
}
