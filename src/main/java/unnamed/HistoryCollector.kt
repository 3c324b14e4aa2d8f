/*
 * Collects flow values, casting each to a history list stored in the view model's history state.
 */
package unnamed

import itranslate.wordnew.com.domain.model.HistoryItem
import itranslate.wordnew.com.presentation.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class HistoryCollector<T>(
    private val viewModel: MainViewModel,
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val list = value as List<HistoryItem>
        viewModel.historyState.value = list
    }
}
