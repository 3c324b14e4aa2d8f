/*
 * Loads all languages once, storing a non-null success list in view model state; errors change
 * nothing.
 */
package unnamed

import itranslate.wordnew.com.presentation.MainViewModel

suspend fun getLanguagesList(viewModel: MainViewModel) {
    when (val result = viewModel.languageRepository.getAllLanguages()) {
        is ApiResult.Success -> result.data?.let { viewModel.languagesState.value = it }
        is ApiResult.Error -> {}
    }
}
