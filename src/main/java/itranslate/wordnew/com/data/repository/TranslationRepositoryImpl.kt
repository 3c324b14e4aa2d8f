/*
 * Translates one text by building a request with the target code, calling the service, and
 * wrapping the outcome in ApiResult. On success, the service data is mapped to a TranslationModel.
 * HTTP and I/O failures become Error, carrying the exception's message.
 */
package itranslate.wordnew.com.data.repository

import androidx.annotation.Keep
import itranslate.wordnew.com.domain.model.RequestBody
import itranslate.wordnew.com.domain.model.TranslationModel
import java.io.IOException
import retrofit2.HttpException
import unnamed.ApiResult
import unnamed.TranslationApi
import unnamed.TranslationService

@Keep
class TranslationRepositoryImpl(
    private val api: TranslationService
) : TranslationApi {

    override suspend fun translate(
        text: String,
        targetLanguage: String
    ): ApiResult<TranslationModel> {
        // Only HttpException and IOException become Error; other exceptions, including coroutine
        // cancellation, propagate to the caller.
        return try {
            // The single text goes into a one-element texts list.
            val request = RequestBody(targetLanguage, listOf(text))
            val data = api.postTranslation(request)
            ApiResult.Success(data.toTranslationModel())
        } catch (e: HttpException) {
            // A null message falls back to a fixed string, so Error always carries text.
            ApiResult.Error(e.localizedMessage ?: "Unknown error")
        } catch (e: IOException) {
            ApiResult.Error(e.localizedMessage ?: "Unknown error")
        }
    }
}
