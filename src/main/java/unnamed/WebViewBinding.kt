/*
 * Small helpers for the web view screen: a back-press callback that hands itself to a lambda, a
 * lookup by id, a holder for the screen's views, and an observer for link events.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.progressindicator.LinearProgressIndicator

class EnabledBackCallback(enabled: Boolean, private val callback: (OnBackPressedCallback) -> Unit) :
    OnBackPressedCallback(enabled) {
    /**
     * The lambda receives the callback, so it can disable it and let the next Back reach the
     * default handling.
     */
    override fun handleOnBackPressed() = callback(this)
}

object ViewFinder {
    fun findChildView(view: View, id: Int): View? = view.findViewById(id)
}

class WebViewBinding(
    root: ConstraintLayout,
    val progressBar: LinearLayout,
    val progressIndicator: LinearProgressIndicator,
    val webView: android.webkit.WebView
)

// Loads each link event into the web view once
class WebViewLifecycleObserver(private val webView: android.webkit.WebView, owner: LifecycleOwner) :
    Observer<ValueEvent<String>> {
    override fun onChanged(value: ValueEvent<String>) {
        // Taking the content marks the event handled, so a later check of hasBeenHandled, like the
        // one in MainActivity, sees it as used.
        value.getContentIfNotHandled()?.let { webView.loadUrl(it) }
    }
}
