/*
 * Converts DApp objects to and from rows of a thirteen-column SQLite table for greenDAO's
 * AbstractDao. Text columns and the id may be NULL, and their fields are bound or read only when
 * present. The int and long fields are declared NOT NULL and are always bound and read directly.
 * Writes go through either bindValues overload, reads through readKey and the readEntity pair. All
 * of these address columns by position, so the CREATE order, the Properties ordinals, the
 * parameter indexes and the cursor offsets must change together.
 */
package com.selverio.wallet.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selverio.wallet.data.entity.DApp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DApp objects to rows of the "DAPP" table, keyed by "_id". position is not stored.
 */
public class DAppDao extends AbstractDao<DApp, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "DAPP";

    /**
     * Query descriptors in table order: ordinal, Java type, field name, primary-key flag and
     * column name. The ordinal plus one is the bind index, and the ordinal plus the cursor offset
     * is the read index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
        public final static Property Href = new Property(3, String.class, "href", false, "HREF");
        public final static Property Lhref = new Property(4, String.class, "lhref", false, "LHREF");
        public final static Property Describe = new Property(5, String.class, "describe", false, "DESCRIBE");
        /**
         * The primitive int and long properties from here on map to NOT NULL columns; Type,
         * ordinal 10, is the only later text column and may be NULL.
         */
        public final static Property Is_recommend = new Property(6, int.class, "is_recommend", false, "IS_RECOMMEND");
        public final static Property Is_delete = new Property(7, int.class, "is_delete", false, "IS_DELETE");
        public final static Property Is_favorite = new Property(8, int.class, "is_favorite", false, "IS_FAVORITE");
        public final static Property Update_time = new Property(9, long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Type = new Property(10, String.class, "type", false, "TYPE");
        public final static Property Is_dec = new Property(11, int.class, "is_dec", false, "IS_DEC");
        public final static Property Network_type = new Property(12, int.class, "network_type", false, "NETWORK_TYPE");
    }

    public DAppDao(DaoConfig config, WalletDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "DAPP" (...), so a repeat
     * call is harmless. With false, execSQL throws when the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAPP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMG\" TEXT," + // 2: img
                "\"HREF\" TEXT," + // 3: href
                "\"LHREF\" TEXT," + // 4: lhref
                "\"DESCRIBE\" TEXT," + // 5: describe
                "\"IS_RECOMMEND\" INTEGER NOT NULL ," + // 6: is_recommend
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 7: is_delete
                "\"IS_FAVORITE\" INTEGER NOT NULL ," + // 8: is_favorite
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 9: update_time
                "\"TYPE\" TEXT," + // 10: type
                "\"IS_DEC\" INTEGER NOT NULL ," + // 11: is_dec
                "\"NETWORK_TYPE\" INTEGER NOT NULL );"); // 12: network_type
    }

    /**
     * With ifExists false, execSQL throws if there is no DAPP table to drop.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAPP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DApp entity) {
        // Clears all parameters to NULL so that any string field skipped below as null is written
        // as NULL, not left over from an earlier binding of this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so SQLite's AUTOINCREMENT assigns the key on insert.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }

        String href = entity.getHref();
        if (href != null) {
            stmt.bindString(4, href);
        }

        String lhref = entity.getLhref();
        if (lhref != null) {
            stmt.bindString(5, lhref);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(6, describe);
        }
        // Primitive getters cannot return null, so these are bound without checks, which keeps the
        // NOT NULL columns satisfied. Int values widen to long for bindLong.
        stmt.bindLong(7, entity.getIs_recommend());
        stmt.bindLong(8, entity.getIs_delete());
        stmt.bindLong(9, entity.getIs_favorite());
        stmt.bindLong(10, entity.getUpdate_time());

        String type = entity.getType();
        if (type != null) {
            // Type has ordinal 10, so its parameter is 11; the two int columns after it take 12
            // and 13.
            stmt.bindString(11, type);
        }
        stmt.bindLong(12, entity.getIs_dec());
        stmt.bindLong(13, entity.getNetwork_type());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DApp entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both must bind the
        // same values to the same indexes, or rows written through one path will differ from the
        // other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }

        String href = entity.getHref();
        if (href != null) {
            stmt.bindString(4, href);
        }

        String lhref = entity.getLhref();
        if (lhref != null) {
            stmt.bindString(5, lhref);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(6, describe);
        }
        stmt.bindLong(7, entity.getIs_recommend());
        stmt.bindLong(8, entity.getIs_delete());
        stmt.bindLong(9, entity.getIs_favorite());
        stmt.bindLong(10, entity.getUpdate_time());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
        stmt.bindLong(12, entity.getIs_dec());
        stmt.bindLong(13, entity.getNetwork_type());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DApp readEntity(Cursor cursor, int offset) {
        // Reads thirteen columns starting at offset. With offset 0, describe comes from index 5
        // and network_type from 12. The primitive columns are read with no isNull check because
        // the schema declares them NOT NULL.
        DApp entity = new DApp(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // href
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lhref
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // describe
                cursor.getInt(offset + 6), // is_recommend
                cursor.getInt(offset + 7), // is_delete
                cursor.getInt(offset + 8), // is_favorite
                cursor.getLong(offset + 9), // update_time
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // type
                cursor.getInt(offset + 11), // is_dec
                cursor.getInt(offset + 12) // network_type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DApp entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same indexes and
        // null rules as the constructing variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHref(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLhref(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescribe(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_recommend(cursor.getInt(offset + 6));
        entity.setIs_delete(cursor.getInt(offset + 7));
        entity.setIs_favorite(cursor.getInt(offset + 8));
        entity.setUpdate_time(cursor.getLong(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_dec(cursor.getInt(offset + 11));
        entity.setNetwork_type(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(DApp entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the insert's rowid equals _id, so the entity receives
        // the key SQLite stored.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DApp entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DApp entity) {
        // Requires a non-null entity; true only once an id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
