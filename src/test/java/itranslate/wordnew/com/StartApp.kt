/*
 * Starts a local translation server on the port of the base_url resource before creating the
 * activity, so the activity's first requests find it. It then pumps the main looper so their
 * replies reach the screen, draws the window, and stops the server however the run ends.
 */
package itranslate.wordnew.com

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import itranslate.wordnew.com.presentation.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import translationserver.TranslationServer

/**
 * Starts the app as Android would (Robolectric creates the manifest's Translating application, then the
 * launcher activity), with the stand-in translation server running, and saves the screen to target/screen.png.
 * Not a test: run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
class StartApp {
    @Test
    fun start() {
        val port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port
        val server = TranslationServer.start(port)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Twenty idles with 50 ms sleeps, about a second in all, give work finishing off the
            // main thread time to post results, which the next idle() then runs.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            // Stopping in finally frees the port even if drawing or writing the image fails.
            server.stop()
        }
    }
}
