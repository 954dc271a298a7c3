package com.selverio.wallet.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selverio.wallet.data.entity.WCSignElement;

import k.b.a.g_2;

/**
 * The key type is Void because no column is flagged as key. p, K and O all return null.
 */
public class WCSignElementDao extends k.b.a.a<WCSignElement, Void> {

    public static final String TABLENAME = "WCSIGN_ELEMENT";

    public static class Properties {
        public final static g_2 SessionId = new g_2(0, String.class, "sessionId", false, "SESSION_ID");
        public final static g_2 SignMessage = new g_2(1, String.class, "signMessage", false, "SIGN_MESSAGE");
        /**
         * signTime is a primitive long: its column is NOT NULL and d and e always bind it.
         */
        public final static g_2 SignTime = new g_2(2, long.class, "signTime", false, "SIGN_TIME");
        public final static g_2 SignType = new g_2(3, String.class, "signType", false, "SIGN_TYPE");
    }

    public WCSignElementDao(k.b.a.i.a config, WalletDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.a db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SIGN_TIME is the only NOT NULL column. The three text columns accept NULL.
        db.b("CREATE TABLE " + constraint + "\"WCSIGN_ELEMENT\" (" +
                "\"SESSION_ID\" TEXT," + // 0: sessionId
                "\"SIGN_MESSAGE\" TEXT," + // 1: signMessage
                "\"SIGN_TIME\" INTEGER NOT NULL ," + // 2: signTime
                "\"SIGN_TYPE\" TEXT);"); // 3: signType
    }

    public static void dropTable(org.greenrobot.greendao.database.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WCSIGN_ELEMENT\"";
        db.b(sql);
    }

    @Override
    protected final void d(SQLiteStatement stmt, WCSignElement entity) {
        // The nullable strings skip their bind. Clearing first stops a reused statement from
        // keeping values from the previous entity.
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
    protected final void e(org.greenrobot.greendao.database.c_2 stmt, WCSignElement entity) {
        stmt.c();

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.a(1, sessionId);
        }

        String signMessage = entity.getSignMessage();
        if (signMessage != null) {
            stmt.a(2, signMessage);
        }
        stmt.b(3, entity.getSignTime());

        String signType = entity.getSignType();
        if (signType != null) {
            stmt.a(4, signType);
        }
    }

    @Override
    public Void K(Cursor cursor, int offset) {
        // There is no key column, so this returns null whatever the cursor holds.
        return null;
    }

    @Override
    public WCSignElement J(Cursor cursor, int offset) {
        // The arguments follow the WCSignElement constructor order: sessionId, signMessage,
        // signTime, signType.
        WCSignElement entity = new WCSignElement(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sessionId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // signMessage
                cursor.getLong(offset + 2), // signTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // signType
        );
        return entity;
    }

    @Override
    protected final Void O(WCSignElement entity, long rowId) {
        return null;
    }

    @Override
    public Void p(WCSignElement entity) {
        return null;
    }

    @Override
    protected final boolean z() {
        return true;
    }

}
