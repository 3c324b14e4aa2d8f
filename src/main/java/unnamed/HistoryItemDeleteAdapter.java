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
	public final void bind(SupportSQLiteStatement statement, Object item) {
		HistoryItem item2;
		item2 = (HistoryItem) item;
		if (item2.getId() == null) {
			statement.bindNull(1);
		} else {
			// Uses the same conversion as insert, so the bound id matches the stored bytes.
			statement.bindBlob(1, Converters.uuidToBytes(item2.getId()));
		}
	}

	public HistoryItemDeleteAdapter(RoomDatabase historyItemDaoImpl) {
		super(historyItemDaoImpl);
	}
}
