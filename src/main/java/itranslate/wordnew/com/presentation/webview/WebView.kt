/*
 * Hosts a web page inside an activity. onCreate inflates the layout and checks that the close
 * button, progress bar, progress indicator and web view are all present, then builds a binding
 * from them. Only after that does it wire the page: deep links from the view model feed the web
 * view, load progress drives the indicator, the bar hides once a page finishes, non-web links go
 * to other apps, and Back walks the page history. The Adjust web bridge is registered on the web
 * view here and unregistered in onDestroy, so those two calls must stay paired.
 */
package itranslate.wordnew.com.presentation.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.adjust.sdk.webbridge.AdjustBridge
import com.google.android.material.progressindicator.LinearProgressIndicator
import itranslate.wordnew.com.R
import java.util.regex.Pattern
import unnamed.ComponentProvider
import unnamed.EnabledBackCallback
import unnamed.ViewFinder
import unnamed.WebViewBinding
import unnamed.WebViewLifecycleObserver

class WebView : AppCompatActivity() {

    lateinit var binding: WebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val initViewModel = (application as ComponentProvider).getViewModel()
        val view = layoutInflater.inflate(R.layout.activity_web_view, null, false)
        // Id of the required child view that is looked up next; reported if it is missing
        var missingId = R.id.button_close
        // Each nested check sets missingId before its own lookup, so when a lookup returns null
        // the fall-through reports exactly that view. The close button is only checked and is not
        // kept in the binding.
        if ((ViewFinder.findChildView(view, R.id.button_close) as ImageButton?) != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewFinder.findChildView(view, R.id.progress_bar) as LinearLayout?
            if (progressBar != null) {
                missingId = R.id.progress_indicator
                val progressIndicator =
                    ViewFinder.findChildView(view, R.id.progress_indicator) as LinearProgressIndicator?
                if (progressIndicator != null) {
                    missingId = R.id.webView
                    val foundWebView =
                        ViewFinder.findChildView(view, R.id.webView) as android.webkit.WebView?
                    if (foundWebView != null) {
                        // This cast assumes the layout root is a ConstraintLayout; any other root
                        // throws ClassCastException here.
                        val root = view as ConstraintLayout
                        binding = WebViewBinding(root, progressBar, progressIndicator, foundWebView)
                        setContentView(root)

                        val webView = binding.webView
                        // Observing with this activity as lifecycle owner means deep-link updates
                        // reach the web view only while the activity is at least started.
                        initViewModel.deepLinkLiveData.observe(this, WebViewLifecycleObserver(webView, this))

                        // Page scripts, including calls through the web bridge registered below,
                        // need JavaScript enabled; DOM storage gives pages localStorage.
                        webView.settings.apply {
                            javaScriptEnabled = true
                            useWideViewPort = true
                            domStorageEnabled = true
                        }

                        webView.webChromeClient = object : WebChromeClient() {
                            override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                                // newProgress runs from 0 to 100; passing true animates the
                                // indicator toward it instead of jumping.
                                binding.progressIndicator.setProgressCompat(newProgress, true)
                            }
                        }

                        webView.webViewClient = object : WebViewClient() {

                            override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                                super.onPageFinished(view, url)
                                 // This hides the whole progress container after a page finishes,
                                 // and nothing in this class shows it again for later pages.
                                 binding.progressBar.visibility = View.GONE
                            }
                            override fun shouldOverrideUrlLoading(
                                view: android.webkit.WebView,
                                request: WebResourceRequest?
                            ): Boolean {
                                // Returning true stops the WebView from loading the URL, and false
                                // lets it load. Only http and https stay in the page; any other
                                // scheme, such as tel: or mailto:, goes to the system.
                                request?.url?.let { uri ->
                                    if (!uri.toString().startsWith("http://") &&
                                        !uri.toString().startsWith("https://")
                                    ) {
                                        try {
                                            var correctedUrl = uri.toString()
                                            if (uri.toString().startsWith("sms")) {
                                                correctedUrl = Pattern.compile("(?<=sms:)/{2}")
                                                    .matcher(uri.toString())
                                                    .replaceFirst("")
                                            }
                                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(correctedUrl)))
                                            return true
                                        } catch (e: Exception) {
                                            return true
                                        }
                                    }
                                }
                                // A null request or URL, or an http/https URL, is left for the
                                // WebView to load itself.
                                return false
                            }
                        }

                        AdjustBridge.registerAndGetInstance(application, webView)

                        // With this activity as owner, the callback is active only while the
                        // activity is started and is removed on destroy.
                        onBackPressedDispatcher.addCallback(
                            this,
                            EnabledBackCallback(enabled = true, callback = GoBackCallback(webView))
                        )
                        return
                    }
                }
            }
        }
        // Reached only when a lookup failed; names the first required view that was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Releases the bridge registered in onCreate before the activity finishes tearing down.
        AdjustBridge.unregister()
        super.onDestroy()
    }
}
