/*
 * Domain-side holder for the Translation entries produced by a translation call.
 */
package itranslate.wordnew.com.domain.model

import androidx.annotation.Keep
import itranslate.wordnew.com.data.dto.Translation

@Keep
data class TranslationModel(
    val translations: List<Translation>
)
