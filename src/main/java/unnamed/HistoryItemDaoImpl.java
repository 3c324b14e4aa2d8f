/*
 * Room data access for the HistoryItem table. getAll returns a Flow that runs the SELECT again
 * whenever HistoryItem changes, mapping each row to a HistoryItem. insert, delete and deleteAll
 * each run one statement inside its own transaction through CoroutinesRoom.execute. Ids are stored
 * as 16-byte blobs: reads split them into two longs, and writes go through Converters.uuidToBytes,
 * so the two layouts must agree or a delete by id will match nothing.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import itranslate.wordnew.com.domain.model.HistoryItem;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class HistoryItemDaoImpl implements HistoryItemDao {

	/**
	 * Shared by the query and all three adapters, so their statements see the same transactions.
	 */
	public final RoomDatabase database;
	public final HistoryItemInsertAdapter insertAdapter;
	public final HistoryItemDeleteAdapter deleteAdapter;
	public final HistoryItemDeleteAllAdapter deleteAllAdapter;

	@Override
	public final Flow<List<HistoryItem>> getAll() {
		// Has 0 bind arguments. It is released in the callable's finalize() rather than after a
		// run, because the Flow may run the callable again after each table change.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HistoryItem", 0);
		// The Flow watches these tables to decide when to query again.
		String[] tableNames = {"HistoryItem"};
		Callable callable = new Callable<List<HistoryItem>>() {

			@Override
			public final List<HistoryItem> call() {
				UUID id;
				int idIndex;
				int textFromIndex;
				int textToIndex;
				int languageFromIndex;
				int languageToIndex;
				ByteBuffer byteBuffer;
				String textFrom;
				String textTo;
				String languageFrom;
				Cursor cursor = HistoryItemDaoImpl.this.database.query(query);
				try {
					// Column indexes are looked up once per run; a missing column makes
					// getColumnIndexOrThrow throw IllegalArgumentException.
					idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
					textFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textFrom");
					textToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textTo");
					languageFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languageFrom");
					languageToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "languageTo");
					ArrayList<HistoryItem> arrayList = new ArrayList<>(cursor.getCount());
					while (cursor.moveToNext()) {
						// Stays null unless the languageTo column holds a value.
						String languageTo = null;
						if (cursor.isNull(idIndex)) {
							id = null;
						} else {
							// The id is stored as 16 bytes: most significant half first
							byteBuffer = ByteBuffer.wrap(cursor.getBlob(idIndex));
							// A blob shorter than 16 bytes makes getLong() throw
							// BufferUnderflowException, which escapes through the Flow.
							long mostSigBits = byteBuffer.getLong();
							long leastSigBits = byteBuffer.getLong();
							id = new UUID(mostSigBits, leastSigBits);
						}
						if (cursor.isNull(textFromIndex)) {
							textFrom = null;
						} else {
							textFrom = cursor.getString(textFromIndex);
						}
						if (cursor.isNull(textToIndex)) {
							textTo = null;
						} else {
							textTo = cursor.getString(textToIndex);
						}
						if (cursor.isNull(languageFromIndex)) {
							languageFrom = null;
						} else {
							languageFrom = cursor.getString(languageFromIndex);
						}
						if (!cursor.isNull(languageToIndex)) {
							languageTo = cursor.getString(languageToIndex);
						}
						arrayList.add(new HistoryItem(id, textFrom, textTo, languageFrom, languageTo));
					}
					return arrayList;
				} finally {
					// Runs even if a row fails to map, so the cursor is not leaked.
					cursor.close();
				}
			}

			@Override
			public final void finalize() {
				query.release();
			}

		};
		// Throws NullPointerException if the database field is null, before any Flow is built.
		Intrinsics.checkNotNullParameter(database, "db");
		// false means no transaction around the read; the Flow emits the current list when
		// collected and again after each write to HistoryItem.
		return CoroutinesRoom.createFlow(database, false, tableNames, callable);
	}

	public HistoryItemDaoImpl(RoomDatabase database) {
		super();
		this.database = database;
		// All three adapters wrap the same database as the query.
		this.insertAdapter = new HistoryItemInsertAdapter(database);
		this.deleteAdapter = new HistoryItemDeleteAdapter(database);
		this.deleteAllAdapter = new HistoryItemDeleteAllAdapter(database);
	}

	@Override
	public final Object insert(HistoryItem item, Continuation<? super Unit> continuation) {
		// true asks Room to run the callable in a transaction context; the returned Object is the
		// suspend result passed back through the continuation.
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {

			@Override
			public final Unit call() {
				// beginTransaction() runs before the try and endTransaction() in finally;
				// setTransactionSuccessful() is reached only when the insert returns without throwing.
				HistoryItemDaoImpl.this.database.beginTransaction();
				try {
					// The statement is INSERT OR ABORT, so a constraint conflict throws here; the
					// transaction is then ended without being marked successful and rolls back.
					HistoryItemDaoImpl.this.insertAdapter.insert(item);
					HistoryItemDaoImpl.this.database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					HistoryItemDaoImpl.this.database.endTransaction();
				}
			}

		}, continuation);
	}

	@Override
	public final Object delete(HistoryItem item, Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {

			@Override
			public final Unit call() {
				// Same order as insert: setTransactionSuccessful() is skipped if binding or executing throws.
				HistoryItemDaoImpl.this.database.beginTransaction();
				try {
					HistoryItemDeleteAdapter adapter = HistoryItemDaoImpl.this.deleteAdapter;
					SupportSQLiteStatement statement = adapter.acquire();
					try {
						adapter.bind(statement, item);
						// The affected-row count is ignored, so an id that matches no row deletes
						// nothing and raises no error.
						statement.executeUpdateDelete();
					} finally {
						// The statement is handed back through release() even if binding or execution
						// throws.
						adapter.release(statement);
					}
					HistoryItemDaoImpl.this.database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					HistoryItemDaoImpl.this.database.endTransaction();
				}
			}

		}, continuation);
	}

	@Override
	public final Object deleteAll(Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {

			@Override
			public final Unit call() {
				// Unlike delete(), the statement is taken before beginTransaction() and handed back only
				// after endTransaction(), so it spans the whole block.
				SupportSQLiteStatement statement = HistoryItemDaoImpl.this.deleteAllAdapter.acquire();
				HistoryItemDaoImpl.this.database.beginTransaction();
				try {
					// Removes every row; on an empty table it affects 0 rows and still succeeds.
					statement.executeUpdateDelete();
					HistoryItemDaoImpl.this.database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					HistoryItemDaoImpl.this.database.endTransaction();
					// Release happens after endTransaction(), whether or not the delete threw.
					HistoryItemDaoImpl.this.deleteAllAdapter.release(statement);
				}
			}

		}, continuation);
	}

}
