/*
 * Converts between GreenDaoWCSession objects and GREEN_DAO_WCSESSION rows for greenDAO's
 * AbstractDao. The session and remotePeer fields are not stored directly. On write, the DAO's own
 * converter instances turn them into strings for the SESSION and REMOTE_PEER columns; on read, the
 * converters parse those strings back into objects. Each field's ordinal in Properties sets both
 * its cursor offset and, plus one, its bind index. After an insert, the id SQLite assigns is
 * copied back onto the entity, so later saves update that row.
 */
package com.selverio.wallet.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selverio.wallet.data.entity.GreenDaoWCSession;
import com.selverio.wallet.data.entity.GreenDaoWCSession.RemotePeerConverter;
import com.selverio.wallet.data.entity.GreenDaoWCSession.SessionConverter;
import com.selverio.wallet.walletconnect.WCSession;
import com.selverio.wallet.walletconnect.entity.WCPeerMeta;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps GreenDaoWCSession objects to rows of the "GREEN_DAO_WCSESSION" table, keyed by "_id".
 * The session and the remote peer are stored as JSON text through the entity's converters.
 */
public class GreenDaoWCSessionDao extends AbstractDao<GreenDaoWCSession, Long> {

    public static final String TABLENAME = "GREEN_DAO_WCSESSION";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public final static Property PeerId = new Property(2, String.class, "peerId", false, "PEER_ID");
        /**
         * The Property type is the entity's field type, WCSession, while the column created for it
         * is TEXT. The converter bridges the two.
         */
        public final static Property Session = new Property(3, WCSession.class, "session", false, "SESSION");
        public final static Property RemotePeer = new Property(4, WCPeerMeta.class, "remotePeer", false, "REMOTE_PEER");
        public final static Property RemotePeerId = new Property(5, String.class, "remotePeerId", false, "REMOTE_PEER_ID");
        public final static Property UsageCount = new Property(6, int.class, "usageCount", false, "USAGE_COUNT");
        public final static Property LastUsageTime = new Property(7, long.class, "lastUsageTime", false, "LAST_USAGE_TIME");
        public final static Property WalletAccount = new Property(8, String.class, "walletAccount", false, "WALLET_ACCOUNT");
    }

    /**
     * Both converters are created once per DAO and shared by both bindValues overloads and both
     * readEntity methods.
     */
    private final SessionConverter sessionConverter = new SessionConverter();
    private final RemotePeerConverter remotePeerConverter = new RemotePeerConverter();

    public GreenDaoWCSessionDao(DaoConfig config, WalletDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The columns appear in ordinal order 0 to 8. USAGE_COUNT and LAST_USAGE_TIME are NOT NULL
     * because their fields are primitives and are always bound.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_DAO_WCSESSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SESSION_ID\" TEXT," + // 1: sessionId
                "\"PEER_ID\" TEXT," + // 2: peerId
                "\"SESSION\" TEXT," + // 3: session
                "\"REMOTE_PEER\" TEXT," + // 4: remotePeer
                "\"REMOTE_PEER_ID\" TEXT," + // 5: remotePeerId
                "\"USAGE_COUNT\" INTEGER NOT NULL ," + // 6: usageCount
                "\"LAST_USAGE_TIME\" INTEGER NOT NULL ," + // 7: lastUsageTime
                "\"WALLET_ACCOUNT\" TEXT);"); // 8: walletAccount
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_DAO_WCSESSION\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameters 1 to 9 from the entity. clearBindings first makes every skipped null field
     * bind as NULL rather than keep a value from the previous row.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenDaoWCSession entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }

        String peerId = entity.getPeerId();
        if (peerId != null) {
            stmt.bindString(3, peerId);
        }

        WCSession session = entity.getSession();
        if (session != null) {
            // The converter is called only for a non-null session. A null session stays NULL in
            // the column, and on read it comes back as null without calling the converter.
            stmt.bindString(4, sessionConverter.convertToDatabaseValue(session));
        }

        WCPeerMeta remotePeer = entity.getRemotePeer();
        if (remotePeer != null) {
            stmt.bindString(5, remotePeerConverter.convertToDatabaseValue(remotePeer));
        }

        String remotePeerId = entity.getRemotePeerId();
        if (remotePeerId != null) {
            stmt.bindString(6, remotePeerId);
        }
        // usageCount is an int widened to long. Both counters are bound even when they are 0,
        // since the columns reject NULL.
        stmt.bindLong(7, entity.getUsageCount());
        stmt.bindLong(8, entity.getLastUsageTime());

        String walletAccount = entity.getWalletAccount();
        if (walletAccount != null) {
            stmt.bindString(9, walletAccount);
        }
    }

    /**
     * Binds the same way as the DatabaseStatement overload, for a plain SQLiteStatement. The two
     * must stay in step, including the converter calls.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenDaoWCSession entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }

        String peerId = entity.getPeerId();
        if (peerId != null) {
            stmt.bindString(3, peerId);
        }

        WCSession session = entity.getSession();
        if (session != null) {
            stmt.bindString(4, sessionConverter.convertToDatabaseValue(session));
        }

        WCPeerMeta remotePeer = entity.getRemotePeer();
        if (remotePeer != null) {
            stmt.bindString(5, remotePeerConverter.convertToDatabaseValue(remotePeer));
        }

        String remotePeerId = entity.getRemotePeerId();
        if (remotePeerId != null) {
            stmt.bindString(6, remotePeerId);
        }
        stmt.bindLong(7, entity.getUsageCount());
        stmt.bindLong(8, entity.getLastUsageTime());

        String walletAccount = entity.getWalletAccount();
        if (walletAccount != null) {
            stmt.bindString(9, walletAccount);
        }
    }

    /**
     * The key sits at offset, the first of this entity's columns in the cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GreenDaoWCSession readEntity(Cursor cursor, int offset) {
        // SESSION and REMOTE_PEER go through the converters only when they are not NULL.
        // USAGE_COUNT and LAST_USAGE_TIME are read without a null check because the schema forbids
        // NULL there.
        GreenDaoWCSession entity = new GreenDaoWCSession(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // peerId
                cursor.isNull(offset + 3) ? null : sessionConverter.convertToEntityProperty(cursor.getString(offset + 3)), // session
                cursor.isNull(offset + 4) ? null : remotePeerConverter.convertToEntityProperty(cursor.getString(offset + 4)), // remotePeer
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remotePeerId
                cursor.getInt(offset + 6), // usageCount
                cursor.getLong(offset + 7), // lastUsageTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // walletAccount
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, using the same offsets and
     * converter rules as the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, GreenDaoWCSession entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPeerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSession(cursor.isNull(offset + 3) ? null : sessionConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setRemotePeer(cursor.isNull(offset + 4) ? null : remotePeerConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setRemotePeerId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUsageCount(cursor.getInt(offset + 6));
        entity.setLastUsageTime(cursor.getLong(offset + 7));
        entity.setWalletAccount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * Stores SQLite's row id from the insert on the entity and returns it as the key. For example,
     * an entity inserted with a null id into a table whose largest id ever used is 9 gets id 10.
     */
    @Override
    protected final Long updateKeyAfterInsert(GreenDaoWCSession entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GreenDaoWCSession entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * A null id marks the session as not yet stored, so greenDAO's save inserts it rather than
     * updating it. A null entity throws here.
     */
    @Override
    public boolean hasKey(GreenDaoWCSession entity) {
        return entity.getId() != null;
    }

    /**
     * Allows updates and lets the key be written back after an insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
