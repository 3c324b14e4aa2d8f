package itranslate.wordnew.com.data.local;

import unnamed.HistoryItemDao;
import unnamed.z50;

/**
 * Database for translation history; historyDao gives access to its only table.
 */
public abstract class HistoryDatabase extends z50 {
    public abstract HistoryItemDao historyDao();
}
