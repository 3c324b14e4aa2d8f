package itranslate.wordnew.com.presentation.webview

import androidx.activity.ComponentActivity
import unnamed.OnBackPressedScope

class GoBackCallback(private val webView: android.webkit.WebView) :
    Function1<OnBackPressedScope, Unit> {

    override fun invoke(scope: OnBackPressedScope) {
        if (webView.canGoBack()) webView.goBack()
        else {
            // Nothing to go back to in the page: let the screen handle Back as usual
            scope.isEnabled = false
            (webView.context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            scope.isEnabled = true
        }
    }
}
