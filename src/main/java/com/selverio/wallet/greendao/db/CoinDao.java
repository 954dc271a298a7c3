/*
 * Converts between Coin objects and rows of the COIN table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads copy an entity into a prepared statement, and
 * the readEntity methods build or refill one from a cursor. All of them depend on one shared
 * column order: Properties ordinal n is column n, statement index n + 1 and cursor position offset
 * + n. The network field is the only one not stored as it is; the DAO's NetworkConverter turns it
 * into text on write and back into a Network on read, and a null network is stored as NULL without
 * calling the converter.
 */
package com.selverio.wallet.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.Coin.Network;
import com.selverio.wallet.data.entity.Coin.NetworkConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps Coin objects to rows of the "COIN" table, keyed by "_id". The network is stored as JSON
 * text through Coin.NetworkConverter.
 */
public class CoinDao extends AbstractDao<Coin, Long> {

    public static final String TABLENAME = "COIN";

    /**
     * Ordinals must match the column order in createTable and the positions used in bindValues and
     * readEntity; the fourth argument marks _id as the key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Symbol = new Property(2, String.class, "symbol", false, "SYMBOL");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property WalletName = new Property(4, String.class, "walletName", false, "WALLET_NAME");
        public final static Property Decimals = new Property(5, int.class, "decimals", false, "DECIMALS");
        public final static Property ShowDecimals = new Property(6, int.class, "showDecimals", false, "SHOW_DECIMALS");
        public final static Property Contract = new Property(7, String.class, "contract", false, "CONTRACT");
        public final static Property IsActive = new Property(8, int.class, "isActive", false, "IS_ACTIVE");
        public final static Property IsMain = new Property(9, int.class, "isMain", false, "IS_MAIN");
        public final static Property Balance = new Property(10, String.class, "balance", false, "BALANCE");
        public final static Property Value = new Property(11, String.class, "value", false, "VALUE");
        /**
         * Declared with the Network type while the column itself holds the converter's text form.
         */
        public final static Property Network = new Property(12, Network.class, "network", false, "NETWORK");
        public final static Property IsCustomize = new Property(13, int.class, "isCustomize", false, "IS_CUSTOMIZE");
        public final static Property Sort = new Property(14, int.class, "sort", false, "SORT");
    }

    /**
     * One converter per DAO, shared by both bindValues overloads and both readEntity methods.
     */
    private final NetworkConverter networkConverter = new NetworkConverter();

    public CoinDao(DaoConfig config, WalletDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists an existing table is kept rather than causing an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id autoincrements; text columns accept NULL, while the int columns are NOT NULL to
        // match the primitive int fields, which bindValues binds every time.
        db.execSQL("CREATE TABLE " + constraint + "\"COIN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SYMBOL\" TEXT," + // 2: symbol
                "\"ICON\" TEXT," + // 3: icon
                "\"WALLET_NAME\" TEXT," + // 4: walletName
                "\"DECIMALS\" INTEGER NOT NULL ," + // 5: decimals
                "\"SHOW_DECIMALS\" INTEGER NOT NULL ," + // 6: showDecimals
                "\"CONTRACT\" TEXT," + // 7: contract
                "\"IS_ACTIVE\" INTEGER NOT NULL ," + // 8: isActive
                "\"IS_MAIN\" INTEGER NOT NULL ," + // 9: isMain
                "\"BALANCE\" TEXT," + // 10: balance
                "\"VALUE\" TEXT," + // 11: value
                "\"NETWORK\" TEXT," + // 12: network
                "\"IS_CUSTOMIZE\" INTEGER NOT NULL ," + // 13: isCustomize
                "\"SORT\" INTEGER NOT NULL );"); // 14: sort
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Coin entity) {
        // Statements are reused, so earlier bindings are cleared; any null field below is then
        // left unbound and stored as NULL.
        stmt.clearBindings();

        // A null id is left unbound so SQLite picks the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(3, symbol);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }

        String walletName = entity.getWalletName();
        if (walletName != null) {
            stmt.bindString(5, walletName);
        }
        // Int fields are bound unconditionally; decimals has ordinal 5 and so binds at index 6.
        stmt.bindLong(6, entity.getDecimals());
        stmt.bindLong(7, entity.getShowDecimals());

        String contract = entity.getContract();
        if (contract != null) {
            stmt.bindString(8, contract);
        }
        // isActive and isMain are stored as plain numbers at indexes 9 and 10.
        stmt.bindLong(9, entity.getIsActive());
        stmt.bindLong(10, entity.getIsMain());

        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(11, balance);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(12, value);
        }

        // The network is converted only when present; with ordinal 12 it binds at index 13 and is
        // read back from offset + 12.
        Network network = entity.getNetwork();
        if (network != null) {
            stmt.bindString(13, networkConverter.convertToDatabaseValue(network));
        }
        stmt.bindLong(14, entity.getIsCustomize());
        stmt.bindLong(15, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Coin entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(3, symbol);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }

        String walletName = entity.getWalletName();
        if (walletName != null) {
            stmt.bindString(5, walletName);
        }
        stmt.bindLong(6, entity.getDecimals());
        stmt.bindLong(7, entity.getShowDecimals());

        String contract = entity.getContract();
        if (contract != null) {
            stmt.bindString(8, contract);
        }
        stmt.bindLong(9, entity.getIsActive());
        stmt.bindLong(10, entity.getIsMain());

        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(11, balance);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(12, value);
        }

        Network network = entity.getNetwork();
        if (network != null) {
            stmt.bindString(13, networkConverter.convertToDatabaseValue(network));
        }
        stmt.bindLong(14, entity.getIsCustomize());
        stmt.bindLong(15, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where COIN's columns start in the cursor, so the row can be read out of a
        // wider query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Coin readEntity(Cursor cursor, int offset) {
        // Arguments follow the Coin constructor's column order; int columns are read without a
        // null check since the schema forbids NULL there.
        Coin entity = new Coin(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // symbol
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // walletName
                cursor.getInt(offset + 5), // decimals
                cursor.getInt(offset + 6), // showDecimals
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contract
                cursor.getInt(offset + 8), // isActive
                cursor.getInt(offset + 9), // isMain
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // balance
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // value
                cursor.isNull(offset + 12) ? null : networkConverter.convertToEntityProperty(cursor.getString(offset + 12)), // network
                cursor.getInt(offset + 13), // isCustomize
                cursor.getInt(offset + 14) // sort
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Coin entity, int offset) {
        // Refills the existing entity from the row, overwriting each field including nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSymbol(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWalletName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDecimals(cursor.getInt(offset + 5));
        entity.setShowDecimals(cursor.getInt(offset + 6));
        entity.setContract(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsActive(cursor.getInt(offset + 8));
        entity.setIsMain(cursor.getInt(offset + 9));
        entity.setBalance(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setValue(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // The NULL check comes before the converter, so the converter only ever sees non-null
        // text.
        entity.setNetwork(cursor.isNull(offset + 12) ? null : networkConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setIsCustomize(cursor.getInt(offset + 13));
        entity.setSort(cursor.getInt(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(Coin entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so it serves as the key for later
        // updates.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Coin entity) {
        // Returns null for a null entity; hasKey has no such check and needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Coin entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
