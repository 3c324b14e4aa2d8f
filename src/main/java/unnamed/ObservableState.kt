/*
 * Implements a mutable state flow that holds one current value, conflates updates and gives each
 * collector its own slot from the shared base. Setting the value stores it under the instance
 * lock, then walks the slots, marking idle ones pending or resuming suspended collectors.
 * Collectors loop reading the state, emit only when it changed and suspend in their slot until
 * marked. The update counter lets a setter that arrives during notification hand its work to the
 * setter already notifying, rather than notify in parallel.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.resume
import kotlin.coroutines.coroutineContext

@Suppress("UNCHECKED_CAST")
class StateFlowImpl<T>(initialState: Any) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, Flow<T> {
    /**
     * Volatile so that collectors reading outside the lock see the latest stored state.
     */
    @Volatile
    private var _state: Any = initialState

    // Update counter: odd while an update is notifying the slots
    private var updateCounter = 0

    override var value: T
        get() {
            val state = _state
            // Null is stored as the NullState.NULL marker, so _state itself is never null.
            return (if (state === NullState.NULL) null else state) as T
        }
        set(value) {
            val newState: Any = value ?: NullState.NULL
            var curSequence = 0
            var curSlots: Array<StateFlowSlot?>? = null
            synchronized(this) {
                // An equal value, by equals, is dropped, so setting the same value twice notifies
                // nobody.
                if (_state == newState) return
                _state = newState
                val sequence = updateCounter
                // Example: with the counter at 4, a setter makes it 5 and notifies; a second
                // setter then sees 5, sets 7 and returns, and the first setter loops again.
                if (sequence and 1 != 0) {
                    // another update is already notifying the slots
                    updateCounter = sequence + 2
                    return
                }
                curSequence = sequence + 1
                updateCounter = curSequence
                curSlots = this.slots
            }
            while (true) {
                val slots = curSlots
                if (slots != null) {
                    for (slot in slots) {
                        if (slot == null) continue
                        while (true) {
                            // A slot whose state is null is skipped.
                            val state = slot._state ?: break
                            // A slot holding PENDING is left as is; one holding NONE is switched
                            // to PENDING, retried if the compare-and-set loses.
                            if (state === SlotState.PENDING) break
                            if (state === SlotState.NONE) {
                                if (StateFlowSlot.stateUpdater.compareAndSet(slot, state, SlotState.PENDING)) break
                            } else {
                                // a collector is suspended on this slot: resume it
                                if (StateFlowSlot.stateUpdater.compareAndSet(slot, state, SlotState.NONE)) {
                                    (state as CancellableContinuation<Unit>).resume(Unit)
                                    break
                                }
                            }
                        }
                    }
                }
                synchronized(this) {
                    // An unchanged counter means no update arrived during the pass, so it becomes
                    // even and notification ends; otherwise slots are reloaded for one more pass.
                    if (updateCounter == curSequence) {
                        updateCounter = curSequence + 1
                        return
                    }
                    curSlots = this.slots
                    curSequence = updateCounter
                }
            }
        }

    /**
     * Never returns normally: the loop ends only through cancellation or an exception from the
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        val slot = allocateSlot()
        try {
            if (collector is SubscribedFlowCollector) {
                collector.onSubscription()
            }
            val job = coroutineContext[Job]
            // Starting from null makes the first pass always emit, since _state is never null.
            var oldState: Any? = null
            while (true) {
                val newState = _state
                if (job != null) {
                    // Checking the job on each pass stops a cancelled collector even when fresh
                    // values keep it from suspending.
                    job.ensureActive()
                }
                if (oldState == null || oldState != newState) {
                    collector.emit((if (newState === NullState.NULL) null else newState) as T)
                    oldState = newState
                }
                // suspend until the slot is marked pending by an update
                if (StateFlowSlot.stateUpdater.getAndSet(slot, SlotState.NONE) !== SlotState.PENDING) {
                    slot.awaitPending()
                }
            }
        } finally {
            // Runs on cancellation or collector failure too, freeing the slot.
            freeSlot(slot)
        }
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    /**
     * The lock keeps other setters out between the compare and the set; the setter's own
     * synchronized block re-enters the same monitor.
     */
    override fun compareAndSet(expect: T, update: T): Boolean = synchronized(this) {
        (value == expect).also { if (it) value = update }
    }

    /**
     * Replay always holds exactly the current value.
     */
    override val replayCache: List<T> get() = listOf(value)

    /**
     * Setting the value never suspends, so this always reports success.
     */
    override fun tryEmit(value: T): Boolean {
        this.value = value
        return true
    }

    override fun resetReplayCache() {
        throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
    }

    override fun createSlot(): StateFlowSlot = StateFlowSlot()

    /**
     * A new slot array starts with two empty entries.
     */
    override fun createSlotArray(): Array<StateFlowSlot?> = arrayOfNulls(2)
}
