/*
 * Suspending sources for translating text into a target language and for the list of languages.
 * Each returns an ApiResult holding either data or an error message.
 */
package unnamed

import itranslate.wordnew.com.data.dto.Language
import itranslate.wordnew.com.domain.model.TranslationModel

interface TranslationApi {
    suspend fun translate(text: String, targetLanguage: String): ApiResult<TranslationModel>
}

interface LanguageRepository {
    suspend fun getAllLanguages(): ApiResult<List<Language>>
}
