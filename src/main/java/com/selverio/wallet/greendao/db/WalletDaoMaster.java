/*
 * Ties the eleven entity DAOs to one database. Static methods create or drop every table. The
 * constructor registers each DAO class so that its DaoConfig lands in daoConfigMap, and newSession
 * builds a WalletDaoSession from that map. SchemaOpenHelper opens the database at schema version 9
 * and creates the tables when the database is new.
 */
package com.selverio.wallet.greendao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class WalletDaoMaster extends AbstractDaoMaster {

    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, greenDAO adds IF NOT EXISTS, so existing tables and their rows
        // are kept.
        BannerDao.createTable(db, ifNotExists);
        CoinDao.createTable(db, ifNotExists);
        ContactDao.createTable(db, ifNotExists);
        DAppDao.createTable(db, ifNotExists);
        DAppOpenHistoryDao.createTable(db, ifNotExists);
        EthGasDao.createTable(db, ifNotExists);
        EthWalletDao.createTable(db, ifNotExists);
        GreenDaoWCSessionDao.createTable(db, ifNotExists);
        PriceDao.createTable(db, ifNotExists);
        TransactionDao.createTable(db, ifNotExists);
        WCSignElementDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        // Removes every table and all its data. With ifExists true, a missing table is skipped
        // instead of failing.
        BannerDao.dropTable(db, ifExists);
        CoinDao.dropTable(db, ifExists);
        ContactDao.dropTable(db, ifExists);
        DAppDao.dropTable(db, ifExists);
        DAppOpenHistoryDao.dropTable(db, ifExists);
        EthGasDao.dropTable(db, ifExists);
        EthWalletDao.dropTable(db, ifExists);
        GreenDaoWCSessionDao.dropTable(db, ifExists);
        PriceDao.dropTable(db, ifExists);
        TransactionDao.dropTable(db, ifExists);
        WCSignElementDao.dropTable(db, ifExists);
    }

    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            // Must stay equal to the 9 passed in the WalletDaoMaster constructor. SQLiteOpenHelper
            // compares it with the stored version to decide on create or upgrade.
            super(context, name, 9);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 9");
            // onCreate runs only for a new, empty database, so the tables cannot already exist.
            createAllTables(db, false);
        }
    }

    public WalletDaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's StandardDatabase and then continues in the
        // Database constructor.
        this(new StandardDatabase(db));
    }

    public WalletDaoMaster(Database db) {
        // schema version 9
        super(db, 9);
        // Each call builds a DaoConfig for that DAO in daoConfigMap. WalletDaoSession looks every
        // one up by class, so a DAO missing here makes session construction fail.
        registerDaoClass(BannerDao.class);
        registerDaoClass(CoinDao.class);
        registerDaoClass(ContactDao.class);
        registerDaoClass(DAppDao.class);
        registerDaoClass(DAppOpenHistoryDao.class);
        registerDaoClass(EthGasDao.class);
        registerDaoClass(EthWalletDao.class);
        registerDaoClass(GreenDaoWCSessionDao.class);
        registerDaoClass(PriceDao.class);
        registerDaoClass(TransactionDao.class);
        registerDaoClass(WCSignElementDao.class);
    }

    @Override
    public WalletDaoSession newSession() {
        // The Session scope caches loaded entities by key for the life of the session, so loading
        // the same key twice returns the same object.
        return new WalletDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public WalletDaoSession newSession(IdentityScopeType type) {
        return new WalletDaoSession(db, type, daoConfigMap);
    }

}
