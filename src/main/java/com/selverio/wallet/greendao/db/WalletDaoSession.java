/*
 * Holds one DAO per entity for a single session. Each DAO is built on a private copy of the
 * master's DaoConfig, so the identity scope chosen for this session is kept with that session. The
 * constructor runs in a fixed order: it copies each config, sets up its scope, creates the DAO
 * bound to this session, and registers it by entity class. That registration lets
 * AbstractDaoSession's generic entity methods find the right DAO. The getters hand out the same
 * DAO instances for the session's whole life.
 */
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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class WalletDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs, which carry this session's identity scope.
     */
    private final DaoConfig bannerDaoConfig;
    private final DaoConfig coinDaoConfig;
    private final DaoConfig contactDaoConfig;
    private final DaoConfig dAppDaoConfig;
    private final DaoConfig dAppOpenHistoryDaoConfig;
    private final DaoConfig ethGasDaoConfig;
    private final DaoConfig ethWalletDaoConfig;
    private final DaoConfig greenDaoWCSessionDaoConfig;
    private final DaoConfig priceDaoConfig;
    private final DaoConfig transactionDaoConfig;
    private final DaoConfig wCSignElementDaoConfig;

    /**
     * One DAO per entity, each created once in the constructor.
     */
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
     * daoConfigMap must hold an entry for each of the eleven DAO classes; a missing one returns
     * null, and clone() then throws a NullPointerException.
     */
    public WalletDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // initIdentityScope(type) is applied to what clone() returns, not to the entry held in
        // daoConfigMap. The same pattern repeats for each DAO below.
        bannerDaoConfig = daoConfigMap.get(BannerDao.class).clone();
        // IdentityScopeType.Session gives this config its own entity cache keyed by primary key;
        // None leaves caching off.
        bannerDaoConfig.initIdentityScope(type);

        coinDaoConfig = daoConfigMap.get(CoinDao.class).clone();
        coinDaoConfig.initIdentityScope(type);

        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.initIdentityScope(type);

        dAppDaoConfig = daoConfigMap.get(DAppDao.class).clone();
        dAppDaoConfig.initIdentityScope(type);

        dAppOpenHistoryDaoConfig = daoConfigMap.get(DAppOpenHistoryDao.class).clone();
        dAppOpenHistoryDaoConfig.initIdentityScope(type);

        ethGasDaoConfig = daoConfigMap.get(EthGasDao.class).clone();
        ethGasDaoConfig.initIdentityScope(type);

        ethWalletDaoConfig = daoConfigMap.get(EthWalletDao.class).clone();
        ethWalletDaoConfig.initIdentityScope(type);

        greenDaoWCSessionDaoConfig = daoConfigMap.get(GreenDaoWCSessionDao.class).clone();
        greenDaoWCSessionDaoConfig.initIdentityScope(type);

        priceDaoConfig = daoConfigMap.get(PriceDao.class).clone();
        priceDaoConfig.initIdentityScope(type);

        transactionDaoConfig = daoConfigMap.get(TransactionDao.class).clone();
        transactionDaoConfig.initIdentityScope(type);

        wCSignElementDaoConfig = daoConfigMap.get(WCSignElementDao.class).clone();
        wCSignElementDaoConfig.initIdentityScope(type);

        // DAOs are created only after their configs are scoped, because each DAO takes its config
        // and this session at construction.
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

        // Maps each entity class to its DAO, so session-level calls such as insert(entity) or
        // delete(entity) dispatch on the entity's class.
        registerDao(Banner.class, bannerDao);
        registerDao(Coin.class, coinDao);
        registerDao(Contact.class, contactDao);
        registerDao(DApp.class, dAppDao);
        registerDao(DAppOpenHistory.class, dAppOpenHistoryDao);
        registerDao(EthGas.class, ethGasDao);
        registerDao(EthWallet.class, ethWalletDao);
        registerDao(GreenDaoWCSession.class, greenDaoWCSessionDao);
        registerDao(Price.class, priceDao);
        registerDao(Transaction.class, transactionDao);
        registerDao(WCSignElement.class, wCSignElementDao);
    }
    
    /**
     * Returns the same instance on every call, as do the other getters below.
     */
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
