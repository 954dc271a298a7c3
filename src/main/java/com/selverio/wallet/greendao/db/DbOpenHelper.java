/*
 * Opens the wallet database and, when the schema version changes, first runs the base class
 * upgrade and then calls MigrationHelper on ten DAO tables. WalletDaoMaster supplies the callbacks
 * that drop and recreate the schema.
 */
package com.selverio.wallet.greendao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends WalletDaoMaster.SchemaOpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // The listener lets MigrationHelper drop and recreate the tables through WalletDaoMaster.
        // The DAO classes listed after it name the tables it migrates, so a DAO class left off
        // this list is not among them.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        WalletDaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        WalletDaoMaster.dropAllTables(db, ifExists);
                    }
                },
                EthWalletDao.class,    //钱包
                ContactDao.class,      //联系人
                CoinDao.class,         //币种
                EthGasDao.class,       //GAS
                PriceDao.class,        //行情
                TransactionDao.class,  //交易
                GreenDaoWCSessionDao.class,  //连接Session
                WCSignElementDao.class,
                DAppOpenHistoryDao.class,
                DAppDao.class
        );
    }
}
