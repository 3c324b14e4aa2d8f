package unnamed

import itranslate.wordnew.com.domain.model.HistoryItem
import itranslate.wordnew.com.presentation.MainViewModel
import kotlinx.coroutines.launch

suspend fun MainViewModel.translateCoroutine(input: String) {
    val languageCode = _targetLanguageFlow.value?.code!!
    when (val result = apiClient.translate(input, languageCode)) {
        is ApiResult.Success -> {
            _translatedText.value = result.data?.translations?.get(0)?.text ?: ""
            val text = _translatedText.value
            val languageFrom = _languageFrom.value?.name ?: ""
            val languageTo = _targetLanguageFlow.value?.name ?: ""

            val historyItem = HistoryItem(
                originalText = input,
                translatedText = text,
                languageFrom = languageFrom,
                languageTo = languageTo
            )
            vmScope.launch {
                repo.insertFun(historyItem)
            }
        }
        is ApiResult.Error -> {
            _translatedText.value = "Error: ${result.error}"
        }
    }
}
