/*
 * Copies each history list the repository emits into view model state.
 */
package unnamed

import itranslate.wordnew.com.presentation.MainViewModel

suspend fun loadHistory(viewModel: MainViewModel) {
    viewModel.historyRepository
        .observeHistory()
        .collect(HistoryCollector(viewModel))
}
