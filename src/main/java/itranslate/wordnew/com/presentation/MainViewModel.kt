/*
 * Holds the state shared by the activity's fragments: the translated text, the source and target
 * languages, and the history and language lists, each exposed as a state flow or live data for the
 * fragments to observe. Creating the model starts loading history and languages at once in
 * viewModelScope. That work outlives any fragment's view and is cancelled only when the model is
 * cleared.
 */
package itranslate.wordnew.com.presentation

import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import itranslate.wordnew.com.data.dto.Language
import itranslate.wordnew.com.data.dto.LanguageKt
import itranslate.wordnew.com.domain.model.HistoryItem
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.HistoryRepository
import unnamed.LanguageRepository
import unnamed.StateFlowImpl
import unnamed.TranslationApi
import unnamed.getLanguagesList
import unnamed.loadHistory
import unnamed.translateCoroutine

class MainViewModel(
    val historyRepository: HistoryRepository,
    val languageRepository: LanguageRepository,
    val apiClient: TranslationApi,
    private val clipboard: ClipboardManager
) : ViewModel() {
    val _translatedText = StateFlowImpl<String>("")
    val translatedText: StateFlow<String> = _translatedText
    /**
     * The defaults are English to German, which is why the tests expect German results before any
     * language is picked.
     */
    val fromLanguage = MutableLiveData(LanguageKt.createLanguageItem("en"))
    val toLanguage = MutableLiveData(LanguageKt.createLanguageItem("de"))
    val historyState = StateFlowImpl<List<HistoryItem>>(emptyList<HistoryItem>())
    val languagesState = StateFlowImpl<List<Language>>(emptyList<Language>())

    init {
        viewModelScope.launch { loadHistory(this@MainViewModel) }
        viewModelScope.launch { getLanguagesList(this@MainViewModel) }
    }

    fun translate(text: String) {
        viewModelScope.launch { translateCoroutine(text) }
    }

    /**
     * The clip has a null label, and the text becomes its only item.
     */
    fun copyToClipboard(text: String) {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
