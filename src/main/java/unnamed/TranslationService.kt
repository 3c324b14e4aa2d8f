/*
 * Retrofit descriptions of two endpoints: a POST of the request body to translate and a GET of
 * languages. Both paths are relative to the base URL the Retrofit instance is built with.
 */
package unnamed

import itranslate.wordnew.com.data.dto.LanguagesDto
import itranslate.wordnew.com.data.dto.TranslationDto
import itranslate.wordnew.com.domain.model.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TranslationService {
    @POST("translate")
    suspend fun postTranslation(@Body body: RequestBody): TranslationDto
}

interface LanguageService {
    @GET("languages")
    suspend fun fetchLanguages(): LanguagesDto
}
