/*
 * Converts between EthWallet objects and ETH_WALLET rows through the hooks greenDAO's AbstractDao
 * calls. Each Properties ordinal does two jobs: it is the column offset that readKey and
 * readEntity read, and, plus one, the parameter index that bindValues fills. createTable must
 * declare the columns in that same order. On insert, a null id leaves parameter 1 unbound, so
 * SQLite assigns the row id, and updateKeyAfterInsert writes it back onto the entity.
 */
package com.selverio.wallet.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selverio.wallet.data.entity.EthWallet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps EthWallet objects to rows of the "ETH_WALLET" table, keyed by "_id". isCreate is not
 * stored.
 */
public class EthWalletDao extends AbstractDao<EthWallet, Long> {

    public static final String TABLENAME = "ETH_WALLET";

    /**
     * Ordinals 0 to 7 must match the column order in createTable and the offsets used in
     * readEntity. A new field needs an ordinal appended here, plus a column, a bind and a read at
     * the same position.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Mnemonics = new Property(3, String.class, "mnemonics", false, "MNEMONICS");
        public final static Property PrivateKey = new Property(4, String.class, "privateKey", false, "PRIVATE_KEY");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property IsBackup = new Property(6, boolean.class, "isBackup", false, "IS_BACKUP");
        public final static Property CnyValue = new Property(7, String.class, "cnyValue", false, "CNY_VALUE");
    }

    public EthWalletDao(DaoConfig config, WalletDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement does nothing when the table is already there, so it can
     * run on every setup. With false, an existing table makes SQLite reject the statement.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ETH_WALLET\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PASSWORD\" TEXT," + // 2: password
                "\"MNEMONICS\" TEXT," + // 3: mnemonics
                "\"PRIVATE_KEY\" TEXT," + // 4: privateKey
                "\"ADDRESS\" TEXT," + // 5: address
                "\"IS_BACKUP\" INTEGER NOT NULL ," + // 6: isBackup
                "\"CNY_VALUE\" TEXT);"); // 7: cnyValue
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ETH_WALLET\"";
        db.execSQL(sql);
    }

    /**
     * Each field goes to its ordinal plus one, so id binds at 1 and cnyValue at 8. clearBindings
     * comes first because a statement can be used again: a null field skips its bind, and without
     * clearing it would keep the previous entity's value instead of becoming NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EthWallet entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String mnemonics = entity.getMnemonics();
        if (mnemonics != null) {
            stmt.bindString(4, mnemonics);
        }

        String privateKey = entity.getPrivateKey();
        if (privateKey != null) {
            stmt.bindString(5, privateKey);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        // isBackup is a primitive and its column is NOT NULL, so it is bound on every call, as 1
        // for true and 0 for false.
        stmt.bindLong(7, entity.getIsBackup() ? 1L : 0L);

        String cnyValue = entity.getCnyValue();
        if (cnyValue != null) {
            stmt.bindString(8, cnyValue);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for a plain Android
     * SQLiteStatement. Any change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EthWallet entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String mnemonics = entity.getMnemonics();
        if (mnemonics != null) {
            stmt.bindString(4, mnemonics);
        }

        String privateKey = entity.getPrivateKey();
        if (privateKey != null) {
            stmt.bindString(5, privateKey);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        stmt.bindLong(7, entity.getIsBackup() ? 1L : 0L);

        String cnyValue = entity.getCnyValue();
        if (cnyValue != null) {
            stmt.bindString(8, cnyValue);
        }
    }

    /**
     * The key is the entity's first column, read at offset. The offset lets the entity's columns
     * start anywhere in a wider cursor.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EthWallet readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so a NULL id stays null instead of
        // becoming 0 from getLong. IS_BACKUP is read as a short, and any nonzero value means true.
        EthWallet entity = new EthWallet(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mnemonics
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // privateKey
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
                cursor.getShort(offset + 6) != 0, // isBackup
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // cnyValue
        );
        return entity;
    }

    /**
     * Fills an existing entity from the row with the same offsets as the constructing overload.
     * Every field is overwritten, including the id.
     */
    @Override
    public void readEntity(Cursor cursor, EthWallet entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMnemonics(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrivateKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsBackup(cursor.getShort(offset + 6) != 0);
        entity.setCnyValue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * Receives SQLite's new row id after an insert. For example, with AUTOINCREMENT and 4 as the
     * largest id ever used, inserting a wallet with a null id gives rowId 5; that value is set on
     * the entity and returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(EthWallet entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Accepts a null entity and returns null for it. hasKey below would throw NullPointerException
     * on a null entity instead.
     */
    @Override
    public Long getKey(EthWallet entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * greenDAO's save uses this to choose: an entity without an id is inserted, one with an id is
     * updated.
     */
    @Override
    public boolean hasKey(EthWallet entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO write the new key back after an insert and allows updates
     * through this DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
