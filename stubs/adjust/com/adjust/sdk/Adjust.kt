// Stand-in for the Adjust SDK (com.adjust.sdk, not served here): only the members the app calls. It contacts
// nothing; an attribution reaches the app only when a caller hands one to the listener of the config that
// onCreate was given, as the SDK does when its server answers.
package com.adjust.sdk

import android.content.Context

object Adjust {
    var config: AdjustConfig? = null
        private set

    @JvmStatic
    fun onCreate(adjustConfig: AdjustConfig) {
        config = adjustConfig
    }

    /**
     * Empty, unlike the real SDK, where onResume and onPause drive session tracking.
     */
    @JvmStatic
    fun onResume() {}

    @JvmStatic
    fun onPause() {}

    // Answers on another thread with the all-zero id Android gives when ad tracking is limited.
    fun getGoogleAdId(context: Context, onDeviceIdRead: OnDeviceIdsRead) {
        Thread { onDeviceIdRead.onGoogleAdIdRead("00000000-0000-0000-0000-000000000000") }.start()
    }
}

class AdjustConfig(context: Context, appToken: String, environment: String) {
    var onAttributionChangedListener: OnAttributionChangedListener? = null
}

class AdjustAttribution {
    var campaign: String? = null
}

interface OnAttributionChangedListener {
    fun onAttributionChanged(attribution: AdjustAttribution)
}

interface OnDeviceIdsRead {
    fun onGoogleAdIdRead(googleAdId: String)
}
