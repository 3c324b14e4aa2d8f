/*
 * Tests the small platform helpers under Robolectric: the Conscrypt socket adapter, the light
 * status bar switch, the compatible alpha access, the gesture detector holder and the binder
 * proxy. Sockets, windows and binders are real platform objects built in the test, so each helper
 * runs against the same types it meets in the app.
 */
package itranslate.wordnew.com

import android.app.Activity
import android.os.Binder
import android.os.Parcel
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR as LIGHT
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS as DRAWS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS as TRANSLUCENT
import java.security.Provider
import java.security.Security
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app = RuntimeEnvironment.getApplication()

    // Creates an unconnected client socket from the given provider, with the default key managers,
    // trust managers and random source.
    private fun socket(provider: Provider) =
        SSLContext.getInstance("TLS", provider).apply { init(null, null, null) }.socketFactory.createSocket() as SSLSocket

    private fun binder(reply: (Int, Parcel, Parcel) -> Unit) = object : Binder() {
        // The fake binder always reports the call as handled and lets the lambda write the reply.
        // out is non-null for the two-way calls made here.
        override fun onTransact(code: Int, data: Parcel, out: Parcel?, flags: Int) = true.also { reply(code, data, out!!) }
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF) // else Robolectric puts Conscrypt first and the JDK's own TLS fails
    fun conscryptSocketAdapter() {
        val adapter = ConscryptSocketAdapter()
        val conscrypt = socket(Conscrypt.newProvider())
        // The protocols are offered under their ALPN names, h2 and http/1.1.
        adapter.configureTlsExtensions(conscrypt, null, listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
        assertArrayEquals(arrayOf("h2", "http/1.1"), Conscrypt.getApplicationProtocols(conscrypt))
        adapter.configureTlsExtensions(conscrypt, "localhost", listOf(Protocol.HTTP_1_0, Protocol.HTTP_1_1))
        // The second call replaces the first list, and HTTP/1.0 gets no entry, which leaves only
        // http/1.1.
        assertArrayEquals(arrayOf("http/1.1"), Conscrypt.getApplicationProtocols(conscrypt))
        assertNull(adapter.getSelectedProtocol(conscrypt)) // no handshake yet
        // A socket from the JDK provider is not a Conscrypt socket, so the adapter returns null
        // for it without throwing.
        assertNull(adapter.getSelectedProtocol(socket(Security.getProvider("SunJSSE"))))
        // Robolectric runs on a JVM, not on Android: no adapter is offered there.
        assertFalse(adapter.isSupported() || ConscryptSocketAdapter.FACTORY.matchesSocket(conscrypt))
        // create wraps the socket even though matchesSocket rejected it.
        assertTrue(ConscryptSocketAdapter.FACTORY.create(conscrypt) is ConscryptSocketAdapter)
    }

    @Test
    fun lightStatusBarHelper() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        // The translucent flag is set first, so the test can check that turning the light bar on
        // clears it and sets the flag for drawing the bar background.
        window.addFlags(TRANSLUCENT)
        LightStatusBarHelper(window, window.decorView).setLightStatusBar(true)
        assertEquals(LIGHT, window.decorView.systemUiVisibility and LIGHT)
        assertEquals(DRAWS, window.attributes.flags and (TRANSLUCENT or DRAWS))
        // Turning the light bar off clears only the light flag; the background flag stays set.
        LightStatusBarHelper(window, window.decorView).setLightStatusBar(false)
        assertEquals(0, window.decorView.systemUiVisibility and LIGHT)
        assertEquals(DRAWS, window.attributes.flags and DRAWS)
    }

    @Test
    fun viewAlphaHelper() {
        val helper = ViewAlphaHelper()
        val view = View(app)
        helper.setCompatAlpha(view, 0.5f)
        // The helper writes transition alpha, so plain alpha stays at 1.
        assertEquals(listOf(0.5f, 1f), listOf(helper.getCompatAlpha(view), view.alpha))
        // a platform without transition alpha: one NoSuchMethodError switches to plain alpha for good
        val old = object : View(app) { override fun getTransitionAlpha(): Float = throw NoSuchMethodError() }
        old.alpha = 0.3f
        assertEquals(0.3f, helper.getCompatAlpha(old), 0f)
        // Even on a view that supports transition alpha, 0.7 now goes to plain alpha, and the
        // earlier 0.5 is left in place.
        helper.setCompatAlpha(view, 0.7f)
        assertEquals(listOf(0.7f, 0.5f), listOf(view.alpha, view.transitionAlpha))
    }

    @Test
    fun gestureDetectorHolder() {
        val listener = object : GestureDetector.SimpleOnGestureListener() { override fun onDown(e: MotionEvent) = true }
        val holder = GestureDetectorHolder(app, listener)
        // An ACTION_DOWN at (1, 1) reaches onDown, which returns true, so the detector reports the
        // event as handled.
        assertTrue(holder.impl.detector.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)))
        var error: Throwable? = null
        // runCatching keeps the error inside the thread, and join makes it visible before the
        // assertion.
        thread { error = runCatching { GestureDetectorHolder(app, listener) }.exceptionOrNull() }.join()
        assertTrue(error is RuntimeException) // a thread without a looper
    }

    @Test
    fun remoteServiceProxy() {
        // The fake service replies with the call code plus the int it was sent, so code 2 with 40
        // gives 42.
        val adding = binder { code, data, reply -> reply.writeNoException(); reply.writeInt(code + data.readInt()) }
        val request = Parcel.obtain().apply { writeInt(40) }
        assertEquals(42, RemoteServiceProxy(adding).transact(2, request).readInt())
        assertSame(request, Parcel.obtain()) // recycled into the pool
        val failing = binder { _, _, reply -> reply.writeException(IllegalStateException("no service")) }
        val proxy = RemoteServiceProxy(failing, "")
        // An exception written into the reply is rethrown to the caller.
        assertThrows(IllegalStateException::class.java) { proxy.transact(1, Parcel.obtain()) }
        assertSame(failing, proxy.asBinder())
        assertSame(adding, RemoteServiceProxy(adding).asBinder())
    }
}
