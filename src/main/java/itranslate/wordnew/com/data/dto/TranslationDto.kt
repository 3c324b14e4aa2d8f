/*
 * Holds Translation entries and converts them into a TranslationModel that carries the same list.
 */
package itranslate.wordnew.com.data.dto

import itranslate.wordnew.com.domain.model.TranslationModel

data class TranslationDto(
    val translations: List<Translation>
) {
    fun toTranslationModel(): TranslationModel = TranslationModel(
        translations = translations
    )
}
