package com.selverio.wallet.greendao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbOpenHelper extends WalletDaoMaster.SchemaOpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        d.a.b.a.a.a.g(db, new d.a.b.a.a.a.a_2() {
                    @Override
                    public void a(org.greenrobot.greendao.database.a db, boolean ifNotExists) {
                        // ifNotExists is passed through unchanged to
                        // WalletDaoMaster.createAllTables.
                        WalletDaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void b(org.greenrobot.greendao.database.a db, boolean ifExists) {
                        // ifExists is passed through unchanged to WalletDaoMaster.dropAllTables.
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
