/*
 * Stores DAppOpenHistory objects as rows of a three-column table of id, text url and a boolean
 * kept as an INTEGER. The bindValues overloads write the fields to parameters 1 to 3, and the
 * readEntity pair reads them back by position from a cursor offset. The boolean is written as 1 or
 * 0 and read back as nonzero-is-true.
 */
package com.selverio.wallet.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selverio.wallet.data.entity.DAppOpenHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DAppOpenHistory objects to rows of the "DAPP_OPEN_HISTORY" table, keyed by "_id".
 */
public class DAppOpenHistoryDao extends AbstractDao<DAppOpenHistory, Long> {

    public static final String TABLENAME = "DAPP_OPEN_HISTORY";

    public static class Properties {
        /**
         * IsOpen is a Java boolean stored in an INTEGER column, since SQLite has no boolean type.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property IsOpen = new Property(2, boolean.class, "isOpen", false, "IS_OPEN");
    }

    public DAppOpenHistoryDao(DaoConfig config, WalletDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, existing tables are left alone; IS_OPEN is NOT NULL because the
        // boolean field always has a value.
        db.execSQL("CREATE TABLE " + constraint + "\"DAPP_OPEN_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"IS_OPEN\" INTEGER NOT NULL );"); // 2: isOpen
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAPP_OPEN_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DAppOpenHistory entity) {
        // Resets parameters to NULL so that a null url is stored as NULL rather than a value left
        // from an earlier binding.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        // true is written as 1 and false as 0. The flag is always bound, so the NOT NULL column is
        // filled.
        stmt.bindLong(3, entity.getIsOpen() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DAppOpenHistory entity) {
        // Must bind exactly what the DatabaseStatement overload binds, at the same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getIsOpen() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DAppOpenHistory readEntity(Cursor cursor, int offset) {
        // Reads from offset onward: id at offset, url at offset plus 1, flag at offset plus 2.
        DAppOpenHistory entity = new DAppOpenHistory(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.getShort(offset + 2) != 0 // isOpen
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DAppOpenHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same decoding as the constructing variant, applied to an existing instance.
        entity.setIsOpen(cursor.getShort(offset + 2) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(DAppOpenHistory entity, long rowId) {
        // The rowid SQLite returns is the _id of an INTEGER PRIMARY KEY row, so this stores the
        // assigned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DAppOpenHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DAppOpenHistory entity) {
        // Dereferences entity, so a null argument is not allowed here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
