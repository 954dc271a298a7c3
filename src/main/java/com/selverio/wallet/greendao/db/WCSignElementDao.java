/*
 * Stores WCSignElement objects as four-column rows in the WCSIGN_ELEMENT table. The table declares
 * no primary key and no unique constraint, so inserting the same element twice produces two
 * identical rows. bindValues writes the fields in column order, and readEntity reads them back at
 * cursor positions offset to offset + 3. Because the key type is Void, rows can be inserted and
 * read through queries, but nothing in this DAO identifies a single row.
 */
package com.selverio.wallet.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selverio.wallet.data.entity.WCSignElement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Void because no column is flagged as key. getKey, readKey and
 * updateKeyAfterInsert all return null.
 */
public class WCSignElementDao extends AbstractDao<WCSignElement, Void> {

    public static final String TABLENAME = "WCSIGN_ELEMENT";

    public static class Properties {
        public final static Property SessionId = new Property(0, String.class, "sessionId", false, "SESSION_ID");
        public final static Property SignMessage = new Property(1, String.class, "signMessage", false, "SIGN_MESSAGE");
        /**
         * signTime is a primitive long: its column is NOT NULL and bindValues always binds
         * it.
         */
        public final static Property SignTime = new Property(2, long.class, "signTime", false, "SIGN_TIME");
        public final static Property SignType = new Property(3, String.class, "signType", false, "SIGN_TYPE");
    }

    public WCSignElementDao(DaoConfig config, WalletDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Only SIGN_TIME carries NOT NULL. The other three TEXT columns accept NULL, which is what
     * bindValues leaves when a string field is null.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WCSIGN_ELEMENT\" (" +
                "\"SESSION_ID\" TEXT," + // 0: sessionId
                "\"SIGN_MESSAGE\" TEXT," + // 1: signMessage
                "\"SIGN_TIME\" INTEGER NOT NULL ," + // 2: signTime
                "\"SIGN_TYPE\" TEXT);"); // 3: signType
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WCSIGN_ELEMENT\"";
        db.execSQL(sql);
    }

    /**
     * Bind index is ordinal + 1, so sessionId goes to 1 and signType to 4. clearBindings first
     * keeps a reused statement from carrying a previous element's strings into a field that is
     * null now.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WCSignElement entity) {
        stmt.clearBindings();

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(1, sessionId);
        }

        String signMessage = entity.getSignMessage();
        if (signMessage != null) {
            stmt.bindString(2, signMessage);
        }
        stmt.bindLong(3, entity.getSignTime());

        String signType = entity.getSignType();
        if (signType != null) {
            stmt.bindString(4, signType);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement. Any change to the
     * binding order has to be made in both methods.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WCSignElement entity) {
        stmt.clearBindings();

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(1, sessionId);
        }

        String signMessage = entity.getSignMessage();
        if (signMessage != null) {
            stmt.bindString(2, signMessage);
        }
        stmt.bindLong(3, entity.getSignTime());

        String signType = entity.getSignType();
        if (signType != null) {
            stmt.bindString(4, signType);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * signTime is read with getLong and no isNull check, matching its NOT NULL column. The three
     * strings come back as null when their columns are NULL.
     */
    @Override
    public WCSignElement readEntity(Cursor cursor, int offset) {
        WCSignElement entity = new WCSignElement(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sessionId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // signMessage
                cursor.getLong(offset + 2), // signTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // signType
        );
        return entity;
    }

    /**
     * Overwrites all four fields of the given instance in place, using the same offsets as the
     * constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, WCSignElement entity, int offset) {
        entity.setSessionId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSignMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSignTime(cursor.getLong(offset + 2));
        entity.setSignType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * The rowId SQLite assigns on insert is discarded, so the entity keeps no record of which row
     * it became.
     */
    @Override
    protected final Void updateKeyAfterInsert(WCSignElement entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(WCSignElement entity) {
        return null;
    }

    /**
     * Returns false without touching the argument, so a null entity also gives false rather than
     * an exception.
     */
    @Override
    public boolean hasKey(WCSignElement entity) {
        return false;
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be updated and re-read in
     * place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
