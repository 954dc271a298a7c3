/*
 * Maps EthGas objects to a twelve-column SQLite table for greenDAO's AbstractDao. Five int fields
 * go to NOT NULL INTEGER columns, and six String fields go to nullable TEXT columns, alongside a
 * nullable id. The bindValues overloads write parameters 1 to 12 on insert and update. readKey and
 * the readEntity pair read the same columns back by position starting at a cursor offset.
 * updateKeyAfterInsert copies the new row id into the entity. Each of these relies on one shared
 * column order, so adding or moving a column means changing all of them together.
 */
package com.selverio.wallet.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selverio.wallet.data.entity.EthGas;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps EthGas objects to rows of the "ETH_GAS" table, keyed by "_id".
 */
public class EthGasDao extends AbstractDao<EthGas, Long> {

    /**
     * Must stay equal to the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "ETH_GAS";

    /**
     * Descriptors in table order; camel-case field names map to underscore column names, as
     * safeLow to SAFE_LOW and avgWait to AVG_WAIT. The ordinal plus one gives the bind index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fast = new Property(1, int.class, "fast", false, "FAST");
        public final static Property Fastest = new Property(2, int.class, "fastest", false, "FASTEST");
        public final static Property SafeLow = new Property(3, int.class, "safeLow", false, "SAFE_LOW");
        public final static Property Average = new Property(4, int.class, "average", false, "AVERAGE");
        /**
         * Block_time is a String stored as TEXT, while BlockNum, the next property, is an int
         * stored as INTEGER.
         */
        public final static Property Block_time = new Property(5, String.class, "block_time", false, "BLOCK_TIME");
        public final static Property BlockNum = new Property(6, int.class, "blockNum", false, "BLOCK_NUM");
        public final static Property Speed = new Property(7, String.class, "speed", false, "SPEED");
        public final static Property SafeLowWait = new Property(8, String.class, "safeLowWait", false, "SAFE_LOW_WAIT");
        public final static Property AvgWait = new Property(9, String.class, "avgWait", false, "AVG_WAIT");
        public final static Property FastWait = new Property(10, String.class, "fastWait", false, "FAST_WAIT");
        public final static Property FastestWait = new Property(11, String.class, "fastestWait", false, "FASTEST_WAIT");
    }

    public EthGasDao(DaoConfig config, WalletDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "ETH_GAS" (...), so it
        // can be run on every open; with false, execSQL throws if the table exists.
        db.execSQL("CREATE TABLE " + constraint + "\"ETH_GAS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FAST\" INTEGER NOT NULL ," + // 1: fast
                "\"FASTEST\" INTEGER NOT NULL ," + // 2: fastest
                "\"SAFE_LOW\" INTEGER NOT NULL ," + // 3: safeLow
                "\"AVERAGE\" INTEGER NOT NULL ," + // 4: average
                "\"BLOCK_TIME\" TEXT," + // 5: block_time
                "\"BLOCK_NUM\" INTEGER NOT NULL ," + // 6: blockNum
                "\"SPEED\" TEXT," + // 7: speed
                "\"SAFE_LOW_WAIT\" TEXT," + // 8: safeLowWait
                "\"AVG_WAIT\" TEXT," + // 9: avgWait
                "\"FAST_WAIT\" TEXT," + // 10: fastWait
                "\"FASTEST_WAIT\" TEXT);"); // 11: fastestWait
    }

    /**
     * With ifExists false, a missing table makes execSQL throw.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ETH_GAS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EthGas entity) {
        // Clears every parameter to NULL so that skipped null strings are stored as NULL instead
        // of a value left from a previous binding of this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving _id NULL lets SQLite's AUTOINCREMENT choose the key on insert.
            stmt.bindLong(1, id);
        }
        // Int fields cannot be null, so they are bound unconditionally to satisfy the NOT NULL
        // columns; each int widens to long for bindLong.
        stmt.bindLong(2, entity.getFast());
        stmt.bindLong(3, entity.getFastest());
        stmt.bindLong(4, entity.getSafeLow());
        stmt.bindLong(5, entity.getAverage());

        String block_time = entity.getBlock_time();
        if (block_time != null) {
            stmt.bindString(6, block_time);
        }
        // blockNum has ordinal 6, so it binds to parameter 7, between the nullable block_time at 6
        // and speed at 8.
        stmt.bindLong(7, entity.getBlockNum());

        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(8, speed);
        }

        String safeLowWait = entity.getSafeLowWait();
        if (safeLowWait != null) {
            stmt.bindString(9, safeLowWait);
        }

        String avgWait = entity.getAvgWait();
        if (avgWait != null) {
            stmt.bindString(10, avgWait);
        }

        String fastWait = entity.getFastWait();
        if (fastWait != null) {
            stmt.bindString(11, fastWait);
        }

        String fastestWait = entity.getFastestWait();
        if (fastestWait != null) {
            // The last column, FASTEST_WAIT at ordinal 11, is parameter 12.
            stmt.bindString(12, fastestWait);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EthGas entity) {
        // Same bindings as the DatabaseStatement overload for Android's SQLiteStatement; the two
        // must keep identical index and null handling.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFast());
        stmt.bindLong(3, entity.getFastest());
        stmt.bindLong(4, entity.getSafeLow());
        stmt.bindLong(5, entity.getAverage());

        String block_time = entity.getBlock_time();
        if (block_time != null) {
            stmt.bindString(6, block_time);
        }
        stmt.bindLong(7, entity.getBlockNum());

        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(8, speed);
        }

        String safeLowWait = entity.getSafeLowWait();
        if (safeLowWait != null) {
            stmt.bindString(9, safeLowWait);
        }

        String avgWait = entity.getAvgWait();
        if (avgWait != null) {
            stmt.bindString(10, avgWait);
        }

        String fastWait = entity.getFastWait();
        if (fastWait != null) {
            stmt.bindString(11, fastWait);
        }

        String fastestWait = entity.getFastestWait();
        if (fastestWait != null) {
            stmt.bindString(12, fastestWait);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of this entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EthGas readEntity(Cursor cursor, int offset) {
        // Reads twelve columns starting at offset. With offset 2, fast comes from index 3,
        // block_time from 7 and fastestWait from 13. The int columns skip the isNull check because
        // they are NOT NULL.
        EthGas entity = new EthGas(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // fast
                cursor.getInt(offset + 2), // fastest
                cursor.getInt(offset + 3), // safeLow
                cursor.getInt(offset + 4), // average
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // block_time
                cursor.getInt(offset + 6), // blockNum
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // speed
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // safeLowWait
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avgWait
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fastWait
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // fastestWait
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EthGas entity, int offset) {
        // Refreshes an existing instance field by field with the same indexes and null rules as
        // the constructing variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFast(cursor.getInt(offset + 1));
        entity.setFastest(cursor.getInt(offset + 2));
        entity.setSafeLow(cursor.getInt(offset + 3));
        entity.setAverage(cursor.getInt(offset + 4));
        entity.setBlock_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBlockNum(cursor.getInt(offset + 6));
        entity.setSpeed(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSafeLowWait(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvgWait(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFastWait(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFastestWait(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(EthGas entity, long rowId) {
        // For an INTEGER PRIMARY KEY the returned rowid is the stored _id, so the entity now
        // carries its row's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EthGas entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EthGas entity) {
        // The entity must be non-null; it returns true once an id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
