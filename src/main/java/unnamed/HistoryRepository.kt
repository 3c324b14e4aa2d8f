/*
 * Passes each history read and write straight to the DAO, so callers such as the view model and
 * the history screen depend only on this class.
 */
package unnamed

import itranslate.wordnew.com.domain.model.HistoryItem
import kotlinx.coroutines.flow.Flow

class HistoryRepository(private val dao: HistoryItemDao) {
    fun observeHistory(): Flow<List<HistoryItem>> = dao.getAll()

    suspend fun insertItem(item: HistoryItem) = dao.insert(item)

    suspend fun deleteItem(item: HistoryItem) = dao.delete(item)

    suspend fun deleteAll() = dao.deleteAll()
}
