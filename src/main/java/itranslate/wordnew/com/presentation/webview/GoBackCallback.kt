package itranslate.wordnew.com.presentation.webview

import unnamed.OnBackPressedScope

class GoBackCallback(private val webView: android.webkit.WebView) :
    Function1<OnBackPressedScope, Unit> {

    override fun invoke(scope: OnBackPressedScope) {
        if (webView.canGoBack()) webView.goBack()
    }
}
