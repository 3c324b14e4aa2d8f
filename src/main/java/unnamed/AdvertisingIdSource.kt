/*
 * Turns attribution data into an encoded id and connects attribution callbacks to the app. The id
 * joins the advertising id with the campaign and can be Base64-encoded. One callback adapter
 * forwards attribution changes to the application's view model, and the other resumes a suspended
 * coroutine with the advertising id once it is read.
 */
package unnamed

import android.content.Context
import android.util.Base64
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.adjust.sdk.OnDeviceIdsRead
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class HttpClientSpec {
    class Builder
}

class DeviceInfo {
    class Builder
}

class DeepLinkRepository {
    fun getDeepLink(link: String) = ValueEvent(link)

    class Builder(httpClientSpec: HttpClientSpec.Builder, preferences: PreferencesStore.Builder) {
        fun build() = DeepLinkRepository()
    }
}

class AdvertisingIdSource(
    val context: Context,
    httpClientSpec: HttpClientSpec.Builder,
    preferences: PreferencesStore.Builder,
    deepLinkRepository: DeepLinkRepository.Builder,
    deviceInfo: DeviceInfo.Builder
) {
    val appIdSource = AppIdSource
    val linkEncoder = LinkEncoder
    val mapCache = preferences.build()
    val deepLinkRepository = deepLinkRepository.build()

    object AppIdSource {
        // The two parts are joined with a colon, so id abc and campaign spring give abc:spring. A
        // null campaign appears as the text null.
        fun getId(attribution: AdjustAttribution, adId: String) = "$adId:${attribution.campaign}"
    }

    object LinkEncoder {
        /**
         * The id's UTF-8 bytes are encoded with the URL-safe alphabet, without padding or line
         * breaks, so the result can go into a URL unescaped.
         */
        fun encrypt(appId: String): String =
            Base64.encodeToString(appId.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}

class AttributionListener(private val provider: ComponentProvider) : OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution) =
        provider.getViewModel().manageAttribution(attribution)
}

class AdIdCallback(private val continuation: Continuation<String>) : OnDeviceIdsRead {
    /**
     * A continuation may be resumed only once, so a second read on the same callback throws
     * IllegalStateException.
     */
    override fun onGoogleAdIdRead(googleAdId: String) = continuation.resume(googleAdId)
}
