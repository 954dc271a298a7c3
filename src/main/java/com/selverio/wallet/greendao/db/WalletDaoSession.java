package com.selverio.wallet.greendao.db;

import com.selverio.wallet.data.entity.Banner;
import com.selverio.wallet.data.entity.Coin;
import com.selverio.wallet.data.entity.Contact;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.data.entity.DAppOpenHistory;
import com.selverio.wallet.data.entity.EthGas;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.GreenDaoWCSession;
import com.selverio.wallet.data.entity.Price;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.entity.WCSignElement;

import org.greenrobot.greendao.database.Database;

import java.util.Map;

/**
 * Holds one DAO per entity, each built from its own configuration and paired with its entity
 * class. The eleven entries match the DAO list in WalletDaoMaster.
 */
public class WalletDaoSession extends k.b.a.c_2 {

    private final k.b.a.i.a bannerDaoConfig;
    private final k.b.a.i.a coinDaoConfig;
    private final k.b.a.i.a contactDaoConfig;
    private final k.b.a.i.a dAppDaoConfig;
    private final k.b.a.i.a dAppOpenHistoryDaoConfig;
    private final k.b.a.i.a ethGasDaoConfig;
    private final k.b.a.i.a ethWalletDaoConfig;
    private final k.b.a.i.a greenDaoWCSessionDaoConfig;
    private final k.b.a.i.a priceDaoConfig;
    private final k.b.a.i.a transactionDaoConfig;
    private final k.b.a.i.a wCSignElementDaoConfig;

    private final BannerDao bannerDao;
    private final CoinDao coinDao;
    private final ContactDao contactDao;
    private final DAppDao dAppDao;
    private final DAppOpenHistoryDao dAppOpenHistoryDao;
    private final EthGasDao ethGasDao;
    private final EthWalletDao ethWalletDao;
    private final GreenDaoWCSessionDao greenDaoWCSessionDao;
    private final PriceDao priceDao;
    private final TransactionDao transactionDao;
    private final WCSignElementDao wCSignElementDao;

    /**
     * Every DAO class read below must be a key in daoConfigMap. Map.get returns null for a missing
     * key, and the clone() call that follows then throws NullPointerException.
     */
    public WalletDaoSession(Database db, k.b.a.h.d_2 type,
            Map<Class<? extends k.b.a.a<?, ?>>, k.b.a.i.a> daoConfigMap) {
        super(db);

        // c(type) is applied to what clone() returns, not to the entry held in daoConfigMap. The
        // same pattern repeats for each DAO below.
        bannerDaoConfig = daoConfigMap.get(BannerDao.class).clone();
        bannerDaoConfig.c(type);

        coinDaoConfig = daoConfigMap.get(CoinDao.class).clone();
        coinDaoConfig.c(type);

        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.c(type);

        dAppDaoConfig = daoConfigMap.get(DAppDao.class).clone();
        dAppDaoConfig.c(type);

        dAppOpenHistoryDaoConfig = daoConfigMap.get(DAppOpenHistoryDao.class).clone();
        dAppOpenHistoryDaoConfig.c(type);

        ethGasDaoConfig = daoConfigMap.get(EthGasDao.class).clone();
        ethGasDaoConfig.c(type);

        ethWalletDaoConfig = daoConfigMap.get(EthWalletDao.class).clone();
        ethWalletDaoConfig.c(type);

        greenDaoWCSessionDaoConfig = daoConfigMap.get(GreenDaoWCSessionDao.class).clone();
        greenDaoWCSessionDaoConfig.c(type);

        priceDaoConfig = daoConfigMap.get(PriceDao.class).clone();
        priceDaoConfig.c(type);

        transactionDaoConfig = daoConfigMap.get(TransactionDao.class).clone();
        transactionDaoConfig.c(type);

        wCSignElementDaoConfig = daoConfigMap.get(WCSignElementDao.class).clone();
        wCSignElementDaoConfig.c(type);

        // All configs are prepared before this point because each DAO constructor receives its
        // config together with this session.
        bannerDao = new BannerDao(bannerDaoConfig, this);
        coinDao = new CoinDao(coinDaoConfig, this);
        contactDao = new ContactDao(contactDaoConfig, this);
        dAppDao = new DAppDao(dAppDaoConfig, this);
        dAppOpenHistoryDao = new DAppOpenHistoryDao(dAppOpenHistoryDaoConfig, this);
        ethGasDao = new EthGasDao(ethGasDaoConfig, this);
        ethWalletDao = new EthWalletDao(ethWalletDaoConfig, this);
        greenDaoWCSessionDao = new GreenDaoWCSessionDao(greenDaoWCSessionDaoConfig, this);
        priceDao = new PriceDao(priceDaoConfig, this);
        transactionDao = new TransactionDao(transactionDaoConfig, this);
        wCSignElementDao = new WCSignElementDao(wCSignElementDaoConfig, this);

        // Entity classes pair with DAOs in the same order as the fields above. A new entity needs
        // a config, a DAO, a getter and a pair here.
        a(Banner.class, bannerDao);
        a(Coin.class, coinDao);
        a(Contact.class, contactDao);
        a(DApp.class, dAppDao);
        a(DAppOpenHistory.class, dAppOpenHistoryDao);
        a(EthGas.class, ethGasDao);
        a(EthWallet.class, ethWalletDao);
        a(GreenDaoWCSession.class, greenDaoWCSessionDao);
        a(Price.class, priceDao);
        a(Transaction.class, transactionDao);
        a(WCSignElement.class, wCSignElementDao);
    }
    
    public BannerDao getBannerDao() {
        return bannerDao;
    }

    public CoinDao getCoinDao() {
        return coinDao;
    }

    public ContactDao getContactDao() {
        return contactDao;
    }

    public DAppDao getDAppDao() {
        return dAppDao;
    }

    public DAppOpenHistoryDao getDAppOpenHistoryDao() {
        return dAppOpenHistoryDao;
    }

    public EthGasDao getEthGasDao() {
        return ethGasDao;
    }

    public EthWalletDao getEthWalletDao() {
        return ethWalletDao;
    }

    public GreenDaoWCSessionDao getGreenDaoWCSessionDao() {
        return greenDaoWCSessionDao;
    }

    public PriceDao getPriceDao() {
        return priceDao;
    }

    public TransactionDao getTransactionDao() {
        return transactionDao;
    }

    public WCSignElementDao getWCSignElementDao() {
        return wCSignElementDao;
    }

}
