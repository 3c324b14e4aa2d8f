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
class StateFlowImpl<T>(initialState: Any) : r<o90>(), MutableStateFlow<T>, Flow<T> {
    @Volatile
    private var _state: Any = initialState

    // Update counter: odd while an update is notifying the slots
    private var i = 0

    override var value: T
        get() {
            val state = _state
            // Null is stored as the vp.b marker, so _state itself is never null.
            return (if (state === vp.b) null else state) as T
        }
        set(value) {
            val newState: Any = value ?: vp.b
            var curSequence = 0
            var curSlots: Array<o90?>? = null
            synchronized(this) {
                // Equal values (by equals) cause no update and no notification.
                if (_state == newState) return
                _state = newState
                val sequence = i
                // Even counter means idle. Adding 2 keeps it odd, so the notifying thread sees a
                // changed counter, e.g. 3 to 5, and loops again.
                if (sequence and 1 != 0) {
                    // another update is already notifying the slots
                    i = sequence + 2
                    return
                }
                curSequence = sequence + 1
                i = curSequence
                curSlots = f
            }
            while (true) {
                val slots = curSlots
                if (slots != null) {
                    for (slot in slots) {
                        if (slot == null) continue
                        while (true) {
                            val state = slot._state ?: break
                            // A slot holding f.t is left as is; one holding f.s is switched to
                            // f.t, retried if the compare-and-set loses.
                            if (state === unnamed.f.t) break
                            if (state === unnamed.f.s) {
                                if (o90.a.compareAndSet(slot, state, unnamed.f.t)) break
                            } else {
                                // a collector is suspended on this slot: resume it
                                if (o90.a.compareAndSet(slot, state, unnamed.f.s)) {
                                    (state as CancellableContinuation<Unit>).resume(Unit)
                                    break
                                }
                            }
                        }
                    }
                }
                synchronized(this) {
                    // Unchanged counter ends notifying, e.g. 3 to 4; otherwise reload the slots
                    // and the latest counter and notify again.
                    if (i == curSequence) {
                        i = curSequence + 1
                        return
                    }
                    curSlots = f
                    curSequence = i
                }
            }
        }

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        val slot = c()
        try {
            if (collector is ka0) {
                collector.a()
            }
            val job = coroutineContext[Job]
            var oldState: Any? = null
            while (true) {
                val newState = _state
                if (job != null) {
                    job.ensureActive()
                }
                // Only the first value and values unequal to the last emitted are passed on.
                if (oldState == null || oldState != newState) {
                    collector.emit((if (newState === vp.b) null else newState) as T)
                    oldState = newState
                }
                // suspend until the slot is marked pending by an update
                if (o90.a.getAndSet(slot, unnamed.f.s) !== unnamed.f.t) {
                    slot.c()
                }
            }
        } finally {
            // Runs on cancellation or collector failure too, passing the slot to f.
            f(slot)
        }
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    override fun compareAndSet(expect: T, update: T): Boolean = synchronized(this) {
        (value == expect).also { if (it) value = update }
    }

    override val replayCache: List<T> get() = listOf(value)

    override fun tryEmit(value: T): Boolean {
        this.value = value
        return true
    }

    override fun resetReplayCache() {
        throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
    }

    override fun d(): o90 = o90()

    override fun e(): Array<o90?> = arrayOfNulls(2)
}
