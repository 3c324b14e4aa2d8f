package unnamed;

import android.database.Cursor;

import itranslate.wordnew.com.domain.model.HistoryItem;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryItemDaoImpl implements HistoryItemDao {

	public final z50 database;
	public final HistoryItemInsertAdapter insertAdapter;
	public final HistoryItemDeleteAdapter deleteAdapter;
	public final HistoryItemDeleteAllAdapter deleteAllAdapter;

	@Override
	public final aj<List<HistoryItem>> getAll() {
		String str = "SELECT * FROM HistoryItem";
		b60 query = b60.i(str, 0);
		z50 roomDatabase = this.database;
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
				Cursor cursor = HistoryItemDaoImpl.this.database.n(query);
				try {
					idIndex = bd.a(cursor, "id");
					textFromIndex = bd.a(cursor, "textFrom");
					textToIndex = bd.a(cursor, "textTo");
					languageFromIndex = bd.a(cursor, "languageFrom");
					languageToIndex = bd.a(cursor, "languageTo");
					// Sized to the row count; an empty table gives an empty list, never null.
					ArrayList<HistoryItem> arrayList = new ArrayList<>(cursor.getCount());
					while (cursor.moveToNext()) {
						// Reset to null for each row, so a NULL column needs no else branch.
						String languageTo = null;
						if (cursor.isNull(idIndex)) {
							id = null;
						} else {
							// The id is stored as 16 bytes: most significant half first
							byteBuffer = ByteBuffer.wrap(cursor.getBlob(idIndex));
							// A blob shorter than 16 bytes makes getLong throw
							// BufferUnderflowException; any bytes past 16 are ignored.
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
					// Closed even when reading a row throws.
					cursor.close();
				}
			}

			@Override
			public final void finalize() {
				query.k();
			}

		};
		Intrinsics.checkNotNullParameter(roomDatabase, "db");
		wc flowBuilder = new wc(false, roomDatabase, tableNames, callable, null);
		return new p60<>(flowBuilder);
	}

	/**
	 * All three adapters are built on the same database instance as this DAO.
	 */
	public HistoryItemDaoImpl(z50 database) {
		super();
		this.database = database;
		this.insertAdapter = new HistoryItemInsertAdapter(database);
		this.deleteAdapter = new HistoryItemDeleteAdapter(database);
		this.deleteAllAdapter = new HistoryItemDeleteAllAdapter(database);
	}

	@Override
	public final Object insert(HistoryItem item, cc<? super tf0> continuation) {
		z50 roomDatabase = this.database;

		return sb.o(roomDatabase, new Callable<tf0>() {

			@Override
			public final tf0 call() {
				// c() runs before the try and k() in finally; o() is reached only when the insert
				// returns without throwing.
				HistoryItemDaoImpl.this.database.c();
				try {
					HistoryItemDaoImpl.this.insertAdapter.f(item);
					HistoryItemDaoImpl.this.database.o();
					return tf0.a;
				} finally {
					HistoryItemDaoImpl.this.database.k();
				}
			}

		}, continuation);
	}

	@Override
	public final Object delete(HistoryItem item, cc<? super tf0> continuation) {
		z50 roomDatabase = this.database;

		return sb.o(roomDatabase, new Callable<tf0>() {

			@Override
			public final tf0 call() {
				// Same c()/o()/k() order as insert: o() is skipped if binding or executing throws.
				HistoryItemDaoImpl.this.database.c();
				try {
					HistoryItemDeleteAdapter adapter = HistoryItemDaoImpl.this.deleteAdapter;
					HistoryItem deletedItem = item;
					wa0 statement = adapter.a();
					try {
						adapter.e(statement, deletedItem);
						statement.E();
					} finally {
						// The statement is handed back through d() even if binding or execution
						// throws.
						adapter.d(statement);
					}
					HistoryItemDaoImpl.this.database.o();
					return tf0.a;
				} finally {
					HistoryItemDaoImpl.this.database.k();
				}
			}

		}, continuation);
	}

	@Override
	public final Object deleteAll(cc<? super tf0> continuation) {
		return sb.o(database, new Callable<tf0>() {

			@Override
			public final tf0 call() {
				// Unlike delete(), the statement is taken before c() and handed back only after
				// k(), so it spans the whole block.
				wa0 statement = HistoryItemDaoImpl.this.deleteAllAdapter.a();
				HistoryItemDaoImpl.this.database.c();
				try {
					statement.E();
					HistoryItemDaoImpl.this.database.o();
					return tf0.a;
				} finally {
					HistoryItemDaoImpl.this.database.k();
					HistoryItemDaoImpl.this.deleteAllAdapter.d(statement);
				}
			}

		}, continuation);
	}

}
