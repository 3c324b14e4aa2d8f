/*
 * Checks that a StateFlowImpl collector gets the initial value, only the newest of the values set
 * between its turns, nothing for a value equal to the current one, and null as an ordinary value.
 */
package itranslate.wordnew.com

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.StateFlowImpl

@RunWith(RobolectricTestRunner::class)
class StateFlowImplTest {
    @Test
    fun collectorSeesNewestUnequalValuesAndNull() = runBlocking {
        val flow = StateFlowImpl<String?>("a")
        val seen = mutableListOf<String?>()
        val job = launch { flow.collect { seen += it } }
        // runBlocking is single-threaded, so the collector runs only at each yield; b is replaced
        // by c before the collector runs.
        yield()
        flow.value = "b"
        flow.value = "c"
        yield()
        flow.value = "c"
        yield()
        flow.value = null
        yield()
        job.cancel()
        assertEquals(listOf("a", "c", null), seen)
    }
}
