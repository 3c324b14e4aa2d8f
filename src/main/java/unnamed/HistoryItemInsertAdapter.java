/*
 * Room adapter that inserts one HistoryItem. createQuery() gives a five-column INSERT, and bind()
 * copies the item's fields into its parameters. The id is turned into bytes with
 * Converters.uuidToBytes, the same call the delete adapter uses. That lets a later delete by that
 * item's id match the stored row.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import itranslate.wordnew.com.domain.model.HistoryItem;

public final class HistoryItemInsertAdapter extends EntityInsertionAdapter {

	@Override
	public final String createQuery() {
		// OR ABORT makes a constraint conflict, such as a repeated key, fail this statement with
		// an exception instead of replacing or skipping the row.
		return "INSERT OR ABORT INTO `HistoryItem` (`id`,`textFrom`,`textTo`,`languageFrom`,`languageTo`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object historyItem) {
		HistoryItem item = (HistoryItem) historyItem;
		// Indexes are 1-based and must follow the column order in createQuery(); null fields go
		// through bindNull() instead of a value setter.
		if (item.getId() == null) {
			statement.bindNull(1);
		} else {
			// Bytes from the same converter as the delete adapter, so delete(item) matches the
			// blob written here.
			statement.bindBlob(1, Converters.uuidToBytes(item.getId()));
		}
		if (item.getTextFrom() == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, item.getTextFrom());
		}
		if (item.getTextTo() == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, item.getTextTo());
		}
		if (item.getLanguageFrom() == null) {
			statement.bindNull(4);
		} else {
			statement.bindString(4, item.getLanguageFrom());
		}
		if (item.getLanguageTo() == null) {
			statement.bindNull(5);
		} else {
			statement.bindString(5, item.getLanguageTo());
		}
	}

	public HistoryItemInsertAdapter(RoomDatabase database) {
		super(database);
	}

}
