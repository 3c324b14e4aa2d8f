package itranslate.wordnew.com

import android.net.Uri
import itranslate.wordnew.com.data.repository.TranslationRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import translationserver.TranslationServer
import unnamed.ApiResult
import unnamed.LanguageService
import unnamed.LanguagesRepositoryImpl
import unnamed.TranslationService

@RunWith(RobolectricTestRunner::class)
class TranslationServiceTest {
    private val baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url)
    private val server = TranslationServer.start(Uri.parse(baseUrl).port)
    private val retrofit = Retrofit.Builder().baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create()).build()
    private val translations = TranslationRepositoryImpl(retrofit.create(TranslationService::class.java))

    @After
    fun stopServer() = server.stop()

    @Test
    fun translatesEachSentenceWordByWord() = runBlocking {
        val first = translations.translate("Hello my friend", "de") as ApiResult.Success
        val second = translations.translate("el perro es grande", "fr") as ApiResult.Success
        // Hello is looked up lower-cased and replaced by the table word, so the result is hallo,
        // not Hallo.
        assertEquals("hallo mein freund", first.data!!.translations[0].text)
        assertEquals("le chien est grand", second.data!!.translations[0].text)
        // el, perro, es and grande are all found only in the Spanish column, so es wins the count.
        assertEquals("es", second.data!!.translations[0].detectedLanguageCode)
    }

    @Test
    fun loadsLanguageCodes() = runBlocking {
        val languages = LanguagesRepositoryImpl(retrofit.create(LanguageService::class.java)).getAllLanguages()
        assertEquals(listOf("en", "de", "fr", "es"), (languages as ApiResult.Success).data!!.map { it.code })
    }

    @Test
    fun unknownLanguageAndStoppedServerGiveError() = runBlocking {
        // The server answers 400 for xx; the expected text is the HTTP status line, not the JSON
        // error body.
        assertEquals("HTTP 400 Bad Request", (translations.translate("hello", "xx") as ApiResult.Error).error)
        server.stop()
        assertTrue(translations.translate("hello", "de") is ApiResult.Error)
    }
}
