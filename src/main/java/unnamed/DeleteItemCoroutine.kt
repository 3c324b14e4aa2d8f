/*
 * Deletes one history item through the view model's history repository.
 */
package unnamed

import itranslate.wordnew.com.domain.model.HistoryItem
import itranslate.wordnew.com.presentation.MainViewModel

suspend fun deleteItem(viewModel: MainViewModel, item: HistoryItem) {
    viewModel.historyRepository.deleteItem(item)
}
