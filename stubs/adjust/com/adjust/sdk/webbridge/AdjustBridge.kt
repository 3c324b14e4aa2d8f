// Stand-in for the Adjust SDK's web bridge (com.adjust.sdk.webbridge, not served here): it puts itself on the
// page as the JavaScript object AdjustBridge and takes itself off again; it contacts nothing.
package com.adjust.sdk.webbridge

import android.app.Application
import android.webkit.WebView

object AdjustBridge {
    private var webView: WebView? = null

    fun registerAndGetInstance(application: Application, webView: WebView): AdjustBridge {
        webView.addJavascriptInterface(this, "AdjustBridge")
        this.webView = webView
        return this
    }

    fun unregister() {
        webView?.removeJavascriptInterface("AdjustBridge")
        webView = null
    }
}
