/*
 * Declares a Room database with one DAO accessor, historyDao, implemented by HistoryDatabase_Impl.
 */
package itranslate.wordnew.com.data.local;

import androidx.room.RoomDatabase;

import unnamed.HistoryItemDao;

public abstract class HistoryDatabase extends RoomDatabase {
    public abstract HistoryItemDao historyDao();
}
