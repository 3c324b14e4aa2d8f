/*
 * Checks history storage against a real Room database under Robolectric. It inserts, deletes and
 * clears through the repository, and checks that data written by one database instance is read
 * back by a new one after closing. It also checks that the fragment strict-mode violation task
 * logs the violation under its tag and rethrows it.
 */
package itranslate.wordnew.com

import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.Violation
import androidx.room.Room
import itranslate.wordnew.com.data.local.HistoryDatabase
import itranslate.wordnew.com.domain.model.HistoryItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import unnamed.HistoryRepository
import unnamed.StrictModeViolationTask

@RunWith(RobolectricTestRunner::class)
class HistoryStorageTest {
    private fun open() =
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), HistoryDatabase::class.java, "history_test").build()

    private fun item(text: String) = HistoryItem(textFrom = text, textTo = "$text!", languageFrom = "en", languageTo = "es")

    @Test
    fun insertDeleteAndClearThroughRepository() = runBlocking {
        val db = open()
        val repository = HistoryRepository(db.historyDao())
        val kept = item("hello")
        val deleted = item("cat")
        repository.insertItem(kept)
        repository.insertItem(deleted)
        repository.deleteItem(deleted)
        // first takes only the current list, which holds just the item that was kept.
        assertEquals(listOf(kept), repository.observeHistory().first())
        repository.deleteAll()
        assertEquals(emptyList<HistoryItem>(), repository.observeHistory().first())
        db.close()
    }

    @Test
    fun reopenedDatabaseFilePassesSchemaCheck() = runBlocking {
        val saved = item("hello")
        // The first instance is closed before reopening, so the second one must read the row from
        // the file.
        open().also { HistoryRepository(it.historyDao()).insertItem(saved) }.close()
        val db = open()
        assertEquals(listOf(saved), HistoryRepository(db.historyDao()).observeHistory().first())
        db.close()
    }

    @Test
    fun strictModeViolationIsLoggedWithTagAndRethrown() {
        // An anonymous subclass is used because Violation is abstract. The fragment only fills the
        // required source argument.
        val violation = object : Violation(Fragment(), "policy") {}
        val thrown = assertThrows(Violation::class.java) { StrictModeViolationTask("MyFragment", violation).run() }
        assertSame(violation, thrown)
        val log = ShadowLog.getLogsForTag("FragmentStrictMode").single()
        // The log message names the tag given to the task and carries the violation itself as the
        // throwable.
        assertEquals("Policy violation with PENALTY_DEATH in MyFragment" to violation, log.msg to log.throwable)
    }
}
