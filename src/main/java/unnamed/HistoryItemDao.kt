/*
 * Storage operations for history items: reading yields a flow of whole lists, and each write
 * suspends until it is done.
 */
package unnamed

import itranslate.wordnew.com.domain.model.HistoryItem
import kotlinx.coroutines.flow.Flow

interface HistoryItemDao {
    fun getAll(): Flow<List<HistoryItem>>

    suspend fun insert(item: HistoryItem)

    suspend fun delete(item: HistoryItem)

    suspend fun deleteAll()
}
