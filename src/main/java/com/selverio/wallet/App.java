package com.selverio.wallet;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.selverio.wallet.greendao.db.DbOpenHelper;
import com.selverio.wallet.greendao.db.WalletDaoMaster;
import com.selverio.wallet.greendao.db.WalletDaoSession;
import com.selverio.wallet.util.GlideImageLoader;
import com.tencent.mmkv.MMKV;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The application: initialises the key-value store and opens the wallet database.
 */
public class App extends Application {

    public static Context appContext;
    /** When the DApp transfer confirmation was last given; 0 until then. */
    public static long transferConfirmedAt;

    private static App instance;
    private static WalletDaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    public static WalletDaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        MMKV.initialize(this);
        GlideImageLoader.init(this);
        // blankj's app-status tracking (MainActivity starts and stops its node service on it).
        Utils.init(this);
        DbOpenHelper helper = new DbOpenHelper(this, "wallet.db");
        // Rows are read afresh on every query: the screens change entities they read (a supported
        // coin becomes a wallet's copy), which must not change what the next query returns.
        daoSession = new WalletDaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }
}
