/*
 * Shared Room statement that empties the HistoryItem table; callers acquire and release it around
 * each execution.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryItemDeleteAllAdapter extends SharedSQLiteStatement {

	@Override
	public final String createQuery() {
		return "DELETE FROM HistoryItem";
	}

	public HistoryItemDeleteAllAdapter(RoomDatabase database) {
		super(database);
	}
}
