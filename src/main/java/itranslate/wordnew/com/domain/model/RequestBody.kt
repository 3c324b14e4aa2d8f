/*
 * Mutable request payload naming a target language code and the texts to translate.
 */
package itranslate.wordnew.com.domain.model

data class RequestBody(
    var targetLanguageCode: String, var texts: List<String>
)
