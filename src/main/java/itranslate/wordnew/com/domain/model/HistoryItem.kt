/*
 * Stores one translated text pair and its two languages, with a random UUID unless one is passed.
 */
package itranslate.wordnew.com.domain.model

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class HistoryItem(
    val id: UUID = UUID.randomUUID(),
    val textFrom: String,
    val textTo: String,
    val languageFrom: String,
    val languageTo: String
)
