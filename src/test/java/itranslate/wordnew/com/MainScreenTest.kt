/*
 * Drives the whole main screen under Robolectric against a local translation server started on the
 * port of the app's base URL. Helpers find views, click them, and type and send text, and await
 * idles the main looper until a condition holds. The tests cover translating, swapping, copying
 * and clearing, picking a target language and editing history, the error shown when the server is
 * down, and when a deep link starts the WebView.
 */
package itranslate.wordnew.com

import android.content.ClipboardManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import itranslate.wordnew.com.presentation.MainActivity
import itranslate.wordnew.com.presentation.MainViewModel
import itranslate.wordnew.com.presentation.webview.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import translationserver.TranslationServer
import unnamed.ComponentProvider
import unnamed.ValueEvent

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The server is started for each test instance on the base URL's port, so the app's own
     * Retrofit setup reaches it, and tearDown stops it.
     */
    private val server = TranslationServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port)
    private lateinit var activity: MainActivity
    /**
     * Reads the same MainViewModel the fragments share, since the activity owns it. Items are
     * reduced to text pairs in a set, so order does not matter.
     */
    private val history get() = ViewModelProvider(activity)[MainViewModel::class.java].historyState.value.map { it.textFrom to it.textTo }.toSet()

    @Before
    fun setUp() { activity = Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @After
    fun tearDown() = server.stop()

    private fun <T : View> view(id: Int): T? = activity.findViewById(id)
    /**
     * A missing view yields the text null instead of failing.
     */
    private fun text(id: Int) = view<TextView>(id)?.text.toString()
    private fun click(id: Int) = view<View>(id)!!.performClick()
    private fun translate(input: String) = view<EditText>(R.id.translate_text_from)!!.setText(input).also { click(R.id.button_translate) }

    /**
     * Runs at most 250 rounds with 20 ms sleeps, about 5 seconds, so that background database and
     * network work can finish between passes.
     */
    private fun await(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    @Test
    fun translatesSwapsCopiesAndClears() {
        translate("good morning")
        await { text(R.id.translate_text_to) == "gut morgen" }
        translate("my cat")
        await { history == setOf("good morning" to "gut morgen", "my cat" to "mein katze") }
        click(R.id.button_swipe_languages)
        // The swap exchanges the labels, so the next input is read as German.
        assertEquals("Deutsch" to "English", text(R.id.language_translate_from) to text(R.id.language_translate_to))
        translate("hallo freund")
        await { text(R.id.translate_text_to) == "hello friend" }
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        click(R.id.button_copy)
        assertEquals("hello friend", clipboard.primaryClip!!.getItemAt(0).text.toString())
        click(R.id.button_copy_from)
        assertEquals("hallo freund", clipboard.primaryClip!!.getItemAt(0).text.toString())
        click(R.id.button_delete)
        assertEquals("" to "", text(R.id.translate_text_from) to text(R.id.translate_text_to))
        translate("") // sent as it is: its empty translation is saved too
        await { ("" to "") in history }
    }

    @Test
    fun picksLanguageAndEditsHistory() {
        click(R.id.language_translate_to)
        // A count of four shows the local server's languages have loaded.
        await { view<ViewGroup>(R.id.language_list)?.childCount == 4 }
        val languages = view<ViewGroup>(R.id.language_list)!!
        (0 until 4).map { languages.getChildAt(it) }.first { (it as TextView).text.toString() == "Français" }.performClick()
        await { text(R.id.language_translate_to) == "Français" }
        translate("good day")
        await { text(R.id.translate_text_to) == "bon jour" }
        translate("the dog")
        await { history.size == 2 }
        click(R.id.button_history)
        await { view<ViewGroup>(R.id.history_list)?.childCount == 2 }
        val list = view<ViewGroup>(R.id.history_list)!!
        (list.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        await { list.childCount == 1 && history.size == 1 }
        click(R.id.button_clear_history)
        await { list.childCount == 0 && history.isEmpty() }
        // Back pops the history screen, and the translate button shows the translator is back.
        activity.onBackPressedDispatcher.onBackPressed()
        await { view<View>(R.id.button_translate) != null }
    }

    @Test
    fun showsTheErrorWhenTheServiceIsDown() {
        server.stop()
        translate("hello")
        // A failed call shows an error text and adds nothing to history.
        await { text(R.id.translate_text_to).startsWith("Error: ") && history.isEmpty() }
    }

    @Test
    fun opensTheWebViewForAnUnhandledDeepLinkOnly() {
        val deepLink = (activity.application as ComponentProvider).getViewModel().deepLinkLiveData
        // The event is consumed before it is posted, so the activity must start nothing.
        deepLink.value = ValueEvent("http://localhost/").apply { getContentIfNotHandled() }
        assertNull(shadowOf(activity).nextStartedActivity)
        deepLink.value = ValueEvent("http://localhost/")
        // An unconsumed event starts the WebView activity.
        assertEquals(WebView::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
