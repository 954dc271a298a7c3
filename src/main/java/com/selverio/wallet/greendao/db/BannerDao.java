/*
 * Converts between Banner objects and rows of the BANNER table for greenDAO. createTable and
 * dropTable manage the schema, the bindValues overloads write an entity's fields into a prepared
 * statement, and the readEntity methods build or refill an entity from a cursor. All of them share
 * one column order: Properties ordinal n is column n, statement index n + 1 and cursor position
 * offset + n. Adding or moving a column means changing each of these places together.
 */
package com.selverio.wallet.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selverio.wallet.data.entity.Banner;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Banner objects to rows of the "BANNER" table, keyed by "_id".
 */
public class BannerDao extends AbstractDao<Banner, Long> {

    public static final String TABLENAME = "BANNER";

    /**
     * Ordinals follow the column order of createTable; the last argument is the column name and
     * the fourth marks the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
        public final static Property Href = new Property(3, String.class, "href", false, "HREF");
        public final static Property Lhref = new Property(4, String.class, "lhref", false, "LHREF");
        public final static Property Position = new Property(5, int.class, "position", false, "POSITION");
        public final static Property Is_dec = new Property(6, int.class, "is_dec", false, "IS_DEC");
        public final static Property Network_type = new Property(7, int.class, "network_type", false, "NETWORK_TYPE");
    }

    public BannerDao(DaoConfig config, WalletDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement leaves an existing table alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns are nullable and the int columns NOT NULL, matching the primitive int
        // fields, which can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMG\" TEXT," + // 2: img
                "\"HREF\" TEXT," + // 3: href
                "\"LHREF\" TEXT," + // 4: lhref
                "\"POSITION\" INTEGER NOT NULL ," + // 5: position
                "\"IS_DEC\" INTEGER NOT NULL ," + // 6: is_dec
                "\"NETWORK_TYPE\" INTEGER NOT NULL );"); // 7: network_type
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Banner entity) {
        // Statements are reused, so old bindings are cleared first; a null field is then simply
        // left unbound and its column gets NULL.
        stmt.clearBindings();

        // A null id stays unbound, so on insert SQLite assigns the next AUTOINCREMENT key.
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
        // The index is ordinal plus one: position has ordinal 5 and binds at 6, and the ints are
        // bound unconditionally.
        stmt.bindLong(6, entity.getPosition());
        stmt.bindLong(7, entity.getIs_dec());
        stmt.bindLong(8, entity.getNetwork_type());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Banner entity) {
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
        stmt.bindLong(6, entity.getPosition());
        stmt.bindLong(7, entity.getIs_dec());
        stmt.bindLong(8, entity.getNetwork_type());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where the BANNER columns begin in the cursor, so rows of a wider query can be
        // read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Banner readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; the NOT NULL int columns are read without a
        // null check.
        Banner entity = new Banner(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // href
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lhref
                cursor.getInt(offset + 5), // position
                cursor.getInt(offset + 6), // is_dec
                cursor.getInt(offset + 7) // network_type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Banner entity, int offset) {
        // Overwrites every field of the existing entity from the row, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHref(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLhref(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPosition(cursor.getInt(offset + 5));
        entity.setIs_dec(cursor.getInt(offset + 6));
        entity.setNetwork_type(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Banner entity, long rowId) {
        // Stores the new row id in the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Banner entity) {
        // Null-safe, unlike hasKey, which needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Banner entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
