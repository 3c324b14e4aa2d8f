/*
 * Starts fetching the advertising ID in the background as soon as the view model is built. When
 * attribution arrives and the attribution flag is on, it turns the attribution and that ID into a
 * link and publishes the repository's result for it. The init block has to run before
 * manageAttribution, because that method awaits the deferred it creates. The last link built is
 * kept in mapCache under "link", so a later call with null attribution can reuse it.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class InitViewModel(
    private val adIdSource: AdvertisingIdSource, // Источник рекламного идентификатора
    private val settings: SettingsStore, // Хранилище настроек
    val deepLinkLiveData: MutableLiveData<ValueEvent<String>>,
    private val attributionEnabled: MutableLiveData<Boolean>
) : ViewModel(){

    /**
     * This is assigned in init, so it is set before any other method can run.
     */
    private lateinit var adIdDeferred: Deferred<String>

    init {
        adIdDeferred = viewModelScope.async(Dispatchers.IO) {
            getAdvertisingId()
        }
        // setValue must be called on the main thread, so this view model has to be constructed
        // there.
        attributionEnabled.setValue(settings.isAttributionEnable())
    }

    // Получение рекламного идентификатора
    private suspend fun getAdvertisingId(): String = suspendCoroutine { continuation ->
        // Вызов статического метода для получения рекламного идентификатора
        val adIdCallback = AdIdCallback(continuation)
        // The suspended coroutine resumes only when AdIdCallback resumes the continuation it was
        // given.
        Adjust.getGoogleAdId(adIdSource.context, adIdCallback)
    }

    fun manageAttribution(attribution: AdjustAttribution?) {
        Log.d("MyHelper", "manageAttribution: ${attributionEnabled.value}")
        // A null or false flag skips all work, and the advertising ID is never awaited.
        if (attributionEnabled.value == true) {
            viewModelScope.launch(Dispatchers.IO) {
                val adId = adIdDeferred.await()
                var deepLink: String
                // With attribution, a fresh link is built and cached. Without it, the cached link
                // is used, or the fixed default when nothing has been cached yet.
                val deepLinkRepository = if (attribution != null) {
                    val appId = adIdSource.appIdSource.getId(attribution, adId)
                    val encryptedData = adIdSource.linkEncoder.encrypt(appId)
                    deepLink =
                        "http://redirect.example/?d_id=$encryptedData".plus("LINK_KEY_PLACEHOLDER")
                    adIdSource.mapCache.put("link", deepLink)
                    adIdSource.deepLinkRepository
                } else {
                    deepLink = adIdSource.mapCache.get("link")
                        ?: "http://redirect.example/?d_id=?id=LINK_KEY_PLACEHOLDER"
                    adIdSource.deepLinkRepository
                }
                val deepLinkEvent = deepLinkRepository.getDeepLink(deepLink)
                // Публикация результата в главном потоке
                launch(Dispatchers.Main) {
                    deepLinkLiveData.postValue(deepLinkEvent)
                }
            }
        }
    }
}
