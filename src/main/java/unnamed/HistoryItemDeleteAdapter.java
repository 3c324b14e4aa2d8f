/*
 * Room adapter that deletes one HistoryItem row by id. createQuery() supplies the statement and
 * bind() fills its single parameter.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import itranslate.wordnew.com.domain.model.HistoryItem;

public final class HistoryItemDeleteAdapter extends EntityDeletionOrUpdateAdapter {

	@Override
	public final String createQuery() {
		return "DELETE FROM `HistoryItem` WHERE `id` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object historyItem) {
		HistoryItem item = (HistoryItem) historyItem;
		// A null id binds NULL, and because `id` = NULL is never true in SQL, no row is deleted.
		if (item.getId() == null) {
			statement.bindNull(1);
		} else {
			statement.bindBlob(1, Converters.uuidToBytes(item.getId()));
		}
	}

	public HistoryItemDeleteAdapter(RoomDatabase database) {
		super(database);
	}
}
