/*
 * Translates the input into the selected target language through apiClient. On success it stores
 * the first translation in _translatedText and saves a history entry. On failure it stores an
 * error message instead.
 */
package unnamed

import itranslate.wordnew.com.domain.model.HistoryItem
import itranslate.wordnew.com.presentation.MainViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun MainViewModel.translateCoroutine(input: String) {
    // This throws NullPointerException when no target language is selected.
    val languageCode = toLanguage.value?.code!!
    when (val result = apiClient.translate(input, languageCode)) {
        is ApiResult.Success -> {
            // Only the first translation is used. A null anywhere in the chain leaves an empty
            // string.
            _translatedText.value = result.data?.translations?.get(0)?.text ?: ""
            val text = _translatedText.value
            val languageFrom = fromLanguage.value?.name ?: ""
            val languageTo = toLanguage.value?.name ?: ""

            val historyItem = HistoryItem(
                textFrom = input,
                textTo = text,
                languageFrom = languageFrom,
                languageTo = languageTo
            )
            // The insert runs in its own coroutine, so this function returns without waiting for
            // it.
            viewModelScope.launch {
                historyRepository.insertItem(historyItem)
            }
        }
        is ApiResult.Error -> {
            _translatedText.value = "Error: ${result.error}"
        }
    }
}
