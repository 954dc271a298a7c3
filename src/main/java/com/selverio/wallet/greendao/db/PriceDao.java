/*
 * Converts between Price objects and PRICE rows with five columns: contract, name, price, cnyRate
 * and isMain. The key methods all report no key: readKey, getKey and updateKeyAfterInsert return
 * null, and hasKey returns false. greenDAO therefore cannot tie a Price object to a stored row.
 * save always inserts, and the row id SQLite assigns is dropped. Rows are located by querying on
 * the Properties columns instead.
 */
package com.selverio.wallet.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selverio.wallet.data.entity.Price;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Price objects to rows of the "PRICE" table. Price has no key column, so the key type is
 * Void, as in WCSignElementDao.
 */
public class PriceDao extends AbstractDao<Price, Void> {

    public static final String TABLENAME = "PRICE";

    public static class Properties {
        /**
         * Ordinal 0 is the first column. No _id property exists, so SQLite's hidden rowid is never
         * read into the entity.
         */
        public final static Property Contract = new Property(0, String.class, "contract", false, "CONTRACT");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Price = new Property(2, String.class, "price", false, "PRICE");
        public final static Property CnyRate = new Property(3, String.class, "cnyRate", false, "CNY_RATE");
        public final static Property IsMain = new Property(4, int.class, "isMain", false, "IS_MAIN");
    }

    public PriceDao(DaoConfig config, WalletDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * No primary key or unique constraint is declared, so inserting the same contract twice leaves
     * two rows with that contract.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE\" (" +
                "\"CONTRACT\" TEXT," + // 0: contract
                "\"NAME\" TEXT," + // 1: name
                "\"PRICE\" TEXT," + // 2: price
                "\"CNY_RATE\" TEXT," + // 3: cnyRate
                "\"IS_MAIN\" INTEGER NOT NULL );"); // 4: isMain
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE\"";
        db.execSQL(sql);
    }

    /**
     * Binds contract through cnyRate at parameters 1 to 4, each only when non-null. isMain always
     * goes to 5 because its column is NOT NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Price entity) {
        stmt.clearBindings();

        String contract = entity.getContract();
        if (contract != null) {
            stmt.bindString(1, contract);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(3, price);
        }

        String cnyRate = entity.getCnyRate();
        if (cnyRate != null) {
            stmt.bindString(4, cnyRate);
        }
        stmt.bindLong(5, entity.getIsMain());
    }

    /**
     * Binds the same way as the DatabaseStatement overload, for a plain SQLiteStatement, and must
     * be kept in step with it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Price entity) {
        stmt.clearBindings();

        String contract = entity.getContract();
        if (contract != null) {
            stmt.bindString(1, contract);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(3, price);
        }

        String cnyRate = entity.getCnyRate();
        if (cnyRate != null) {
            stmt.bindString(4, cnyRate);
        }
        stmt.bindLong(5, entity.getIsMain());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Price readEntity(Cursor cursor, int offset) {
        // Arguments are passed in the constructor's order, so offset 1 is read before offset 0.
        // Each string column is checked with isNull, and isMain is read directly.
        Price entity = new Price(
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // contract
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // price
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cnyRate
                cursor.getInt(offset + 4) // isMain
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Price entity, int offset) {
        entity.setContract(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCnyRate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsMain(cursor.getInt(offset + 4));
    }

    /**
     * The row id SQLite returns is discarded, so the entity is left as it was.
     */
    @Override
    protected final Void updateKeyAfterInsert(Price entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(Price entity) {
        return null;
    }

    /**
     * Always false, so greenDAO's save inserts a new row every time it is called with a Price.
     */
    @Override
    public boolean hasKey(Price entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
