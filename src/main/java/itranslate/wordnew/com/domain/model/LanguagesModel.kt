/*
 * Domain-side holder for a list of Language entries from the data layer.
 */
package itranslate.wordnew.com.domain.model

import androidx.annotation.Keep
import itranslate.wordnew.com.data.dto.Language

@Keep
data class LanguagesModel(
    val languages: List<Language>
)
