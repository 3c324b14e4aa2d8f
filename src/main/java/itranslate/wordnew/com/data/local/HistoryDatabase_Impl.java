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

import unnamed.a60;
import unnamed.fd;
import unnamed.il;
import unnamed.HistoryItemDao;
import unnamed.HistoryItemDaoImpl;
import unnamed.kx;
import unnamed.lr;
import unnamed.nb0;
import unnamed.qd;
import unnamed.sa0;
import unnamed.ta0;
import unnamed.u4;

/**
 * Concrete history database holding one table, HistoryItem.
 */
public final class HistoryDatabase_Impl extends HistoryDatabase {
    /**
     * Volatile so the unlocked fast path in historyDao sees a fully built instance.
     */
    public volatile HistoryItemDaoImpl historyDao;

    @Override
    public lr d() {
        String[] tableNames = new String[1];
        // HistoryItem is the only tracked table; renaming it means changing this name, the CREATE
        // and DROP statements and the schema check together.
        tableNames[0] = "HistoryItem";
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new lr(this, shadowTables, viewTables, tableNames);
    }

    @Override
    public ta0 e(qd configuration) {
        a60 openHelper = new a60(configuration, new a60.a(1) {
            @Override
            public void f(sa0 db) {
                fd.a(db);
            }

            @Override
            public a60.b g(sa0 db) {
                // The expected columns must match the CREATE TABLE below exactly in type, NOT NULL
                // and primary key position, or the check fails.
                HashMap columns = new HashMap(5);
                columns.put("id", new nb0.a("id", "BLOB", true, 1, null, 1));
                columns.put("textFrom", new nb0.a("textFrom", "TEXT", true, 0, null, 1));
                columns.put("textTo", new nb0.a("textTo", "TEXT", true, 0, null, 1));
                columns.put("languageFrom", new nb0.a("languageFrom", "TEXT", true, 0, null, 1));
                columns.put("languageTo", new nb0.a("languageTo", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                nb0 expected = new nb0("HistoryItem", columns, foreignKeys, indices);
                nb0 existing = nb0.a(db, "HistoryItem");
                if (expected.equals(existing)) {
                    return new a60.b(true, null);
                }
                // On mismatch, both the expected and the found schema go into the message.
                return new a60.b(false, "HistoryItem(itranslate.wordnew.com.domain.model.HistoryItem).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }

            @Override
            public void b(sa0 db) {
                il database = (il) db;
                // Drops only HistoryItem, so all stored history is lost.
                database.s("DROP TABLE IF EXISTS `HistoryItem`");
                List list = HistoryDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(HistoryDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void c() {
                List list = HistoryDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(HistoryDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void d(sa0 db) {
                HistoryDatabase_Impl historyDatabase_Impl = HistoryDatabase_Impl.this;
                historyDatabase_Impl.a = db;
                HistoryDatabase_Impl.this.l(db);
                List list = HistoryDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        HistoryDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public void e() {
            }

            @Override
            public void a(sa0 db) {
                il database = (il) db;
                // IF NOT EXISTS makes a repeated run on an existing file harmless.
                database.s("CREATE TABLE IF NOT EXISTS `HistoryItem` (`id` BLOB NOT NULL, `textFrom` TEXT NOT NULL, `textTo` TEXT NOT NULL, `languageFrom` TEXT NOT NULL, `languageTo` TEXT NOT NULL, PRIMARY KEY(`id`))");
                database.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps a single identity row; its hash
                // must equal the first string passed to the helper below.
                database.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df400bc493f0ba770cedbeab15ca3514')");
            }
        }, "df400bc493f0ba770cedbeab15ca3514", "51b2fe8002f88241f0c9492b163c2016");
        Context context = configuration.b;
        String name = configuration.c;
        // Without a context nothing is opened and IllegalArgumentException is thrown.
        if (context != null) {
            ta0.b openHelperConfig = new ta0.b(context, name, openHelper, false);
            return configuration.a.a(openHelperConfig);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public List f() {
        return Arrays.asList(new kx[0]);
    }

    @Override
    public Set<Class<? extends u4>> g() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        // HistoryItemDao is declared with an empty dependency list.
        hashMap.put(HistoryItemDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public HistoryItemDao historyDao() {
        HistoryItemDaoImpl historyItemDaoImpl;
        if (this.historyDao != null) {
            return this.historyDao;
        }
        // The second null check inside the lock stops two threads that both missed the fast path
        // from creating two DAOs, so the database has at most one.
        synchronized (this) {
            if (this.historyDao == null) {
                this.historyDao = new HistoryItemDaoImpl(this);
            }
            historyItemDaoImpl = this.historyDao;
        }
        return historyItemDaoImpl;
    }
}
