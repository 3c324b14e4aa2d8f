/*
 * Covers the attribution path and the web view screen. A reported attribution must store a link
 * that the WebView activity loads, and a stored link must load after start-up. A settings store
 * answering false must yield no deep link. An sms link must be handed to another activity.
 */
package itranslate.wordnew.com

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import itranslate.wordnew.com.presentation.webview.WebView
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdvertisingIdSource
import unnamed.DeepLinkRepository
import unnamed.DeviceInfo
import unnamed.HttpClientSpec
import unnamed.InitViewModel
import unnamed.PreferencesStore
import unnamed.SettingsStore

@RunWith(RobolectricTestRunner::class)
class StartAttributionTest {
    private val app = RuntimeEnvironment.getApplication() as Translating
    private val prefs = app.getSharedPreferences(app.getString(R.string.shared_prefs_name), Context.MODE_PRIVATE)

    /**
     * The short sleeps between idles let work on other threads post back to the main looper before
     * the next idle runs it.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    private fun openWebView() = Robolectric.buildActivity(WebView::class.java).setup().get()

    @Test
    fun attributionWithoutStoredLinkStoresAndLoadsTheLink() {
        // The Adjust stub only keeps the config the application gave Adjust.onCreate, so calling
        // its listener stands in for the SDK reporting an attribution; the !! fail the test if no
        // listener was registered.
        Adjust.config!!.onAttributionChangedListener!!.onAttributionChanged(AdjustAttribution().apply { campaign = "c" })
        settle()
        val link = prefs.getString("link", null)!!
        assertEquals(link, shadowOf(openWebView().binding.webView).lastLoadedUrl)
    }

    @Test
    fun startWithStoredLinkLoadsIt() {
        // commit writes synchronously, so the link is stored before onCreate reruns start-up on
        // the same application.
        prefs.edit().putString("link", "http://redirect.example/stored").commit()
        app.onCreate()
        settle()
        assertEquals("http://redirect.example/stored", shadowOf(openWebView().binding.webView).lastLoadedUrl)
    }

    @Test
    fun attributionDisabledPostsNothing() {
        val store = PreferencesStore.Builder(prefs)
        val source = AdvertisingIdSource(app, HttpClientSpec.Builder(), store,
            DeepLinkRepository.Builder(HttpClientSpec.Builder(), store), DeviceInfo.Builder())
        val viewModel = InitViewModel(source, SettingsStore { false }, MutableLiveData(), MutableLiveData())
        viewModel.manageAttribution(AdjustAttribution())
        settle()
        assertNull(viewModel.deepLinkLiveData.value)
    }

    @Test
    fun webViewSendsSmsLinksOutAndGoesBackInHistory() {
        val activity = openWebView()
        val webView = activity.binding.webView
        // The proxy answers every method of the interface with the sms Uri, so getUrl gives it.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ ->
            Uri.parse("sms://123")
        } as WebResourceRequest
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "sms:123", intent.action to intent.dataString)
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
    }
}
