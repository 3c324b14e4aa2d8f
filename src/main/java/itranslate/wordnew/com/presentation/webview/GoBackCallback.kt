/*
 * Handles Back for a WebView by stepping back through the page history when it can. Otherwise it
 * briefly disables its own callback so the activity's dispatcher runs the normal Back handling,
 * then turns the callback back on.
 */
package itranslate.wordnew.com.presentation.webview

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

class GoBackCallback(private val webView: android.webkit.WebView) :
    Function1<OnBackPressedCallback, Unit> {

    override fun invoke(scope: OnBackPressedCallback) {
        if (webView.canGoBack()) webView.goBack()
        else {
            // Nothing to go back to in the page: let the screen handle Back as usual
            scope.isEnabled = false
            (webView.context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            scope.isEnabled = true
        }
    }
}
