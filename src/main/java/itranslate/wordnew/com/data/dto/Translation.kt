/*
 * Pairs a translated text with the language code detected for it.
 */
package itranslate.wordnew.com.data.dto

data class Translation(
    val detectedLanguageCode: String,
    val text: String
)
