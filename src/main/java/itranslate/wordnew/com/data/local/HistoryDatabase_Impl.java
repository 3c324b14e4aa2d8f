/*
 * Room implementation of HistoryDatabase, backing one HistoryItem table at schema version 1. Room
 * calls createOpenHelper with its configuration; the delegate then creates, validates or drops the
 * table as the database file is created, opened or migrated. onOpen stores the database and starts
 * invalidation tracking before it notifies user callbacks. The identity hash written to
 * room_master_table is checked against the hash given to RoomOpenHelper. The DAO is created
 * lazily, once, and shared across threads.
 */
package itranslate.wordnew.com.data.local;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.HistoryItemDao;
import unnamed.HistoryItemDaoImpl;

public final class HistoryDatabase_Impl extends HistoryDatabase {
    /**
     * volatile makes the double-checked locking in historyDao() hand other threads a fully built
     * DAO.
     */
    public volatile HistoryItemDaoImpl historyDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only HistoryItem is tracked, so observers are told about writes to that table alone;
        // there are no shadow or view tables to map.
        String[] tableNames = new String[1];
        tableNames[0] = "HistoryItem";
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTables, viewTables, tableNames);
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since deleting and vacuuming block on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, so either every row is removed or none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `HistoryItem`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // In finally, so it runs even if the delete fails: the WAL checkpoint moves logged
            // pages into the main file, and VACUUM then shrinks it. VACUUM cannot run inside a
            // transaction, so it is skipped while an outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version this code expects to find in the
        // file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, type, not-null, primary-key position and default
                // value; id is the sole key column (position 1), and every column is NOT NULL,
                // matching the CREATE TABLE in createAllTables.
                HashMap columns = new HashMap(5);
                columns.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, 1));
                columns.put("textFrom", new TableInfo.Column("textFrom", "TEXT", true, 0, null, 1));
                columns.put("textTo", new TableInfo.Column("textTo", "TEXT", true, 0, null, 1));
                columns.put("languageFrom", new TableInfo.Column("languageFrom", "TEXT", true, 0, null, 1));
                columns.put("languageTo", new TableInfo.Column("languageTo", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("HistoryItem", columns, foreignKeys, indices);
                // Compares the table as it exists in the file with the expected columns, foreign
                // keys and indices; on any mismatch the result carries both descriptions, and Room
                // reports it as an error.
                TableInfo existing = TableInfo.read(db, "HistoryItem");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "HistoryItem(itranslate.wordnew.com.domain.model.HistoryItem).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `HistoryItem`");
                List list = HistoryDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(HistoryDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List list = HistoryDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(HistoryDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker set up before user callbacks
                // run, so their onOpen already sees tracking in place.
                HistoryDatabase_Impl.this.mDatabase = db;
                HistoryDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = HistoryDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        HistoryDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // This DDL must stay in step with onValidateSchema. The hash stored in
                // room_master_table must equal the first hash argument passed to RoomOpenHelper
                // below, or later opens will see a mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryItem` (`id` BLOB NOT NULL, `textFrom` TEXT NOT NULL, `textTo` TEXT NOT NULL, `languageFrom` TEXT NOT NULL, `languageTo` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df400bc493f0ba770cedbeab15ca3514')");
            }
        }, "df400bc493f0ba770cedbeab15ca3514", "51b2fe8002f88241f0c9492b163c2016");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context raises IllegalArgumentException here instead of failing later inside the
        // SQLite helper factory.
        if (context != null) {
            // Neither the no-backup directory nor data loss on recovery is allowed; a null name
            // gives an in-memory database.
            SupportSQLiteOpenHelper.Configuration openHelperConfig = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
            return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so version changes need manual migrations in the
        // configuration.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // HistoryItemDao is registered with an empty list, meaning it needs no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(HistoryItemDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public HistoryItemDao historyDao() {
        HistoryItemDaoImpl historyItemDaoImpl;
        // Fast path without a lock once the DAO exists; the second null check inside the lock
        // stops two racing threads from each building a DAO.
        if (this.historyDao != null) {
            return this.historyDao;
        }
        synchronized (this) {
            if (this.historyDao == null) {
                this.historyDao = new HistoryItemDaoImpl(this);
            }
            historyItemDaoImpl = this.historyDao;
        }
        return historyItemDaoImpl;
    }
}
