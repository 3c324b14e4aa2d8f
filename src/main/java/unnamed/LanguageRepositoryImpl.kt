/*
 * Fetches languages from the service, returning the list as ApiResult.Success or an HTTP or I/O
 * failure as ApiResult.Error.
 */
package unnamed

import itranslate.wordnew.com.data.dto.Language
import java.io.IOException
import retrofit2.HttpException

class LanguagesRepositoryImpl(private val service: LanguageService) : LanguageRepository {
    override suspend fun getAllLanguages(): ApiResult<List<Language>> {
        // Only HttpException and IOException become ApiResult.Error; any other exception reaches
        // the caller.
        return try {
            val response = service.fetchLanguages()
            ApiResult.Success(response.languages)
        } catch (e: HttpException) {
            // Both handlers fall back to "Unknown error" when the exception has no localized
            // message.
            ApiResult.Error(e.localizedMessage ?: "Unknown error")
        } catch (e: IOException) {
            ApiResult.Error(e.localizedMessage ?: "Unknown error")
        }
    }
}
