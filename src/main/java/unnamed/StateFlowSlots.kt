/*
 * Supports state-flow collectors. Each collector holds a slot from a growable array: it allocates
 * a slot, waits in awaitPending until an update marks the slot PENDING, and frees the slot when it
 * stops. Allocating and freeing run under the flow's lock, and subscriptionCount follows the
 * number of taken slots. The markers are compared by identity, so each must stay a single
 * instance.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine

/** Holds the collectors' slots of a state flow; a slot is free while its `_state` is null. */
abstract class AbstractSharedFlow<S : StateFlowSlot> {
    @JvmField protected var slots: Array<S?>? = null
    private val count = MutableStateFlow(0)
    val subscriptionCount: StateFlow<Int> = count.asStateFlow()

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(): Array<S?>

    /** Takes a free slot (growing the array when all are taken) and marks it NONE. */
    protected fun allocateSlot(): S = synchronized(this) {
        // The array is created on first use. A free entry is either an entry where no slot was
        // created yet or a slot whose state is null.
        var slots = this.slots ?: createSlotArray()
        var index = slots.indexOfFirst { it?._state == null }
        if (index < 0) {
            index = slots.size
            // The array doubles in size: a full array of 2 grows to 4, and the new slot goes at
            // index 2. createSlotArray must return at least one element, since doubling size 0
            // stays 0.
            slots = slots.copyOf(index * 2)
        }
        // The array is stored back because copyOf made a new one. The count is raised only after
        // the lock is released.
        this.slots = slots
        (slots[index] ?: createSlot().also { slots[index] = it }).also { it._state = SlotState.NONE }
    }.also { count.update { it + 1 } }

    protected fun freeSlot(slot: S) {
        // Clearing the state keeps the slot object, so a later allocateSlot can reuse it.
        synchronized(this) { slot._state = null }
        count.update { it - 1 }
    }
}

/** A collector's slot: null (free), NONE, PENDING or the collector's suspended continuation. */
class StateFlowSlot {
    /**
     * Volatile, so a state written by an updating thread is seen at once by the collector.
     */
    @Volatile
    var _state: Any? = null

    /** Suspends until an update marks the slot pending; returns at once if it already is. */
    suspend fun awaitPending() = suspendCancellableCoroutine<Unit> { cont ->
        if (!stateUpdater.compareAndSet(this, SlotState.NONE, cont)) cont.resume(Unit)
    }

    companion object {
        /**
         * The updater swaps _state atomically without the lock. awaitPending's swap succeeds only
         * while the state is still NONE, so an update that lands first is never lost.
         */
        val stateUpdater: AtomicReferenceFieldUpdater<StateFlowSlot, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot::class.java, Any::class.java, "_state")
    }
}

/** Stands for a null value in a state flow. */
object NullState {
    /**
     * A fresh object compared by identity, so it can never equal a stored value.
     */
    val NULL = Any()
}

/** Slot markers: NONE (no update since the collector last looked), PENDING (an update is waiting). */
object SlotState {
    val NONE = Any()
    val PENDING = Any()
}

/** A collector with an action to run once it has subscribed. */
interface SubscribedFlowCollector {
    suspend fun onSubscription()
}
