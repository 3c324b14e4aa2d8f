/*
 * Provides small settings sources: a string store over SharedPreferences, and a flag for whether
 * attribution is enabled, read from a boolean resource. Each store is built from a builder that
 * holds what it reads from.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import itranslate.wordnew.com.R

class PreferencesStore(private val preferences: SharedPreferences) {
    fun get(key: String): String? = preferences.getString(key, null)

    /**
     * apply saves in the background, so put returns before the value reaches disk, although get
     * already sees it.
     */
    fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()

    class Builder(private val preferences: SharedPreferences) {
        fun build() = PreferencesStore(preferences)
    }
}

fun interface SettingsStore {
    fun isAttributionEnable(): Boolean

    class Builder(val context: Context)
}

// Reads res/values/bools.xml, shipped with the app
class BooleanSettings(private val builder: SettingsStore.Builder) : SettingsStore {
    override fun isAttributionEnable() = builder.context.resources.getBoolean(R.bool.attribution_enabled)
}
