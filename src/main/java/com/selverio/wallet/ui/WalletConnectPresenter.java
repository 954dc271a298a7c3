/*
 * Connects a WalletConnect screen to a bound WalletConnectService and stores WalletConnect
 * sessions and signing records through greenDAO. bindWalletConnectService has to run first. Until
 * onServiceConnected sets service, putClient buffers clients in pendingClients, getClient and
 * getPendingRequest return null, and approveRequest and rejectRequest do nothing. Session rows are
 * looked up by sessionId: saveSession writes them, the getters each read one field, and
 * removeSessionIfEmpty deletes a session that has no WCSignElement rows. Wallet loading, polling
 * and sending are RxJava chains bound to the view's lifecycle, and each ends in a
 * WalletConnectView callback.
 */
package com.selverio.wallet.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.selverio.wallet.App;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.GreenDaoWCSession;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.entity.WCSignElement;
import com.selverio.wallet.data.entity.walletconnect.EthereumTypedMessage;
import com.selverio.wallet.data.entity.walletconnect.Signable;
import com.selverio.wallet.data.entity.walletconnect.WCRequest;
import com.selverio.wallet.data.interact.CommonInteract;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.data.service.WalletConnectService;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.greendao.db.GreenDaoWCSessionDao;
import com.selverio.wallet.greendao.db.WCSignElementDao;
import com.selverio.wallet.walletconnect.WCClient;
import com.selverio.wallet.walletconnect.WCSession;
import com.selverio.wallet.walletconnect.entity.WCPeerMeta;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.web3j.protocol.core.methods.response.EthSendTransaction;

public class WalletConnectPresenter {
    /**
     * Kept so that unbindWalletConnectService can pass the same connection object that was bound.
     */
    private ServiceConnection serviceConnection;
    /**
     * Null before the first connection and again after a disconnect; every method that delegates
     * to the service checks this first.
     */
    private WalletConnectService service;
    private WalletConnectView view;
    /**
     * Clients waiting for the service, keyed by sessionId. A second put for the same id before
     * connecting replaces the first.
     */
    private final HashMap<String, WCClient> pendingClients = new HashMap<>();

    public WalletConnectPresenter(WalletConnectView view) {
        this.view = view;

    }

    public void bindWalletConnectService(Context context) {
        // A new connection is created on each bind, and unbinding uses the latest one.
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                WalletConnectService.LocalBinder walletBinder = (WalletConnectService.LocalBinder) binder;
                service = walletBinder.getService();
                LogUtils.debug("Service connected");

                // Add any waiting clients
                for (String sessionId : pendingClients.keySet()) {
                    LogUtils.debug("put from buffer: " + sessionId);
                    WCClient client = pendingClients.get(sessionId);
                    service.putClient(sessionId, client);
                }
                // Cleared after the flush so the same clients are not handed over again on a later
                // reconnect.
                pendingClients.clear();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect, putClient buffers again until the next onServiceConnected
                // flushes the buffer.
                service = null;
                LogUtils.debug("Service disconnected");
            }
        };

        Intent service = new Intent(context, WalletConnectService.class);
        // The service is started as well as bound, so its life does not depend on this binding
        // alone. BIND_ABOVE_CLIENT asks the system to rank the service above this client in
        // importance.
        context.startService(service);
        context.bindService(service, serviceConnection, Context.BIND_ABOVE_CLIENT);
    }

    /** The started service keeps running; only this screen's binding ends. */
    public void unbindWalletConnectService(Context context) {
        // Passes the connection stored by bindWalletConnectService, so bind must have run before
        // this.
        context.unbindService(serviceConnection);
    }

    public void putClient(String sessionId, WCClient client) {
        if (this.service == null) {
            this.pendingClients.put(sessionId, client);
            LogUtils.debug("buffering: " + sessionId);
        } else {
            LogUtils.debug("put: " + sessionId);
            this.service.putClient(sessionId, client);
        }
    }

    public WCClient getClient(String sessionId) {
        // Before the service connects, this returns null even if a client for this id is waiting
        // in pendingClients.
        if (this.service == null) return null;
        LogUtils.debug("fetch: " + sessionId);
        return this.service.getClient(sessionId);
    }

    public void startPolling() {
        // The first tick comes at once, then one every 500 ms; ticks 0, 1 and 2 arrive at 0, 500
        // and 1000 ms. Ticks are produced on the io scheduler and delivered on the main thread.
        // This chain is bound with bindUntilPause, while the other chains here use
        // bindUntilDestroy.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindUntilPause())
                .subscribe(this::onPollTick, this::onPollError);
    }

    private void onPollTick(Long tick) throws Exception {
        // The tick count is ignored; the view only learns that a tick happened.
        view.onPollTick();
    }

    private void onPollError(Throwable throwable) throws Exception {
        view.onPollError(throwable.getMessage());
    }

    public void loadWallets() {
        CommonInteract.loadAllWallet()
                .as(view.bindUntilDestroy())
                .subscribe(this::onWalletsLoaded, this::onWalletsError);
    }

    private void onWalletsLoaded(List<EthWallet> ethWallets) throws Exception {
        view.onWalletsLoaded(ethWallets);
    }

    private void onWalletsError(Throwable throwable) throws Exception {
        view.onWalletsError(throwable.getMessage());
    }

    public void saveSession(EthWallet wallet, String sessionId, String peerId,
                            String remotePeerId, WCSession session, WCPeerMeta remotePeer) {
        GreenDaoWCSession greenDaoWCSession = null;

        List<GreenDaoWCSession> greenDaoWCSessions = App.getDaoSession()
                .getGreenDaoWCSessionDao().queryBuilder().where(GreenDaoWCSessionDao.Properties.SessionId.eq(sessionId))
                .build().list();

        // The first stored row for this sessionId is reused, otherwise a new entity is created.
        if (greenDaoWCSessions != null && !greenDaoWCSessions.isEmpty()) {
            greenDaoWCSession = greenDaoWCSessions.get(0);
        } else {
            greenDaoWCSession = new GreenDaoWCSession();
        }

        greenDaoWCSession.setSessionId(sessionId);
        // The last-use time is in epoch milliseconds, and every save resets the usage count to 0.
        greenDaoWCSession.setLastUsageTime(System.currentTimeMillis());
        greenDaoWCSession.setRemotePeerId(remotePeerId);
        greenDaoWCSession.setPeerId(peerId);
        greenDaoWCSession.setRemotePeer(remotePeer);
        greenDaoWCSession.setSession(session);
        greenDaoWCSession.setUsageCount(0);
        // The row records the wallet's address, not the wallet object.
        greenDaoWCSession.setWalletAccount(wallet.getAddress());

        // A reused entity keeps its key, so insertOrReplace rewrites that row instead of adding a
        // new one.
        App.getDaoSession().getGreenDaoWCSessionDao().insertOrReplace(greenDaoWCSession);

    }

    public void removeSessionIfEmpty(String sessionId) {
        // TextUtils.isEmpty treats null as empty, so a null or empty id returns before any query.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        // unique() expects at most one matching row; greenDAO throws if several match.
        GreenDaoWCSession greenDaoWCSession = App.getDaoSession()
                .getGreenDaoWCSessionDao().queryBuilder().where(GreenDaoWCSessionDao.Properties.SessionId.eq(sessionId))
                .build().unique();

        List<WCSignElement> signElements = App.getDaoSession().getWCSignElementDao()
                .queryBuilder().where(WCSignElementDao.Properties.SessionId.eq(sessionId))
                .build().list();

        // Deletes only when the session exists and has no sign elements; the sign-element rows are
        // never removed here.
        if (greenDaoWCSession != null && signElements != null && signElements.size() == 0) {
            App.getDaoSession().getGreenDaoWCSessionDao().delete(greenDaoWCSession);
        }
    }

    public String getRemotePeerId(String sessionId) {
        GreenDaoWCSession session = App.getDaoSession().getGreenDaoWCSessionDao()
                .queryBuilder().where(GreenDaoWCSessionDao.Properties.SessionId.eq(sessionId))
                .build().unique();
        // Each getter runs its own query and returns null when no row matches.
        return session != null ? session.getRemotePeerId() : null;
    }

    public String getPeerId(String sessionId) {
        GreenDaoWCSession session = App.getDaoSession().getGreenDaoWCSessionDao()
                .queryBuilder().where(GreenDaoWCSessionDao.Properties.SessionId.eq(sessionId))
                .build().unique();
        return session != null ? session.getPeerId() : null;
    }

    public WCPeerMeta getRemotePeer(String sessionId) {
        GreenDaoWCSession session = App.getDaoSession().getGreenDaoWCSessionDao()
                .queryBuilder().where(GreenDaoWCSessionDao.Properties.SessionId.eq(sessionId))
                .build().unique();
        return session != null ? session.getRemotePeer() : null;
    }

    public WCSession getSession(String sessionId) {
        GreenDaoWCSession session = App.getDaoSession().getGreenDaoWCSessionDao()
                .queryBuilder().where(GreenDaoWCSessionDao.Properties.SessionId.eq(sessionId))
                .build().unique();
        return session != null ? session.getSession() : null;
    }

    public void saveSignMessage(Signable message, String sessionId) {
        WCSignElement element = new WCSignElement();
        String signType = "Message";

        // Typed messages are labelled "TypedMessage" and all other Signable values "Message".
        if (message instanceof EthereumTypedMessage) {
            signType = "TypedMessage";
        }

        element.setSessionId(sessionId);
        element.setSignType(signType);
        element.setSignTime(System.currentTimeMillis());
        // Stores the toString form of the user-facing message.
        element.setSignMessage(message.getUserMessage().toString());

        // Uses insert, not insertOrReplace, so each signing adds a new row. As long as any such
        // row exists, removeSessionIfEmpty keeps the session.
        App.getDaoSession().getWCSignElementDao().insert(element);
    }

    public void saveSignTransaction(Context context, Transaction transaction, int decimal, String sessionId) {
        WCSignElement element = new WCSignElement();
        String signType = "Transaction";

        element.setSessionId(sessionId);
        element.setSignType(signType);
        element.setSignTime(System.currentTimeMillis());
        // Formats the transaction with the given decimal count before storing it as text.
        String signMessage = transaction.getFormattedTransaction(context, decimal).toString();
        element.setSignMessage(signMessage);

        App.getDaoSession().getWCSignElementDao().insert(element);
    }

    public WCRequest getPendingRequest(String sessionId) {
        if (this.service != null) {
            return this.service.getPendingRequest(sessionId);
        } else {
            return null;
        }
    }

    /**
     * Returns every element for the session in whatever order the query yields, since no ordering
     * is set.
     */
    public List<WCSignElement> getSignElements(String sessionId) {
        return App.getDaoSession().getWCSignElementDao()
                .queryBuilder().where(WCSignElementDao.Properties.SessionId.eq(sessionId))
                .build().list();
    }

    public void approveRequest(String sessionId, long requestId, String message) {
        if (this.service != null) {
            // If the service is not bound, the approval or rejection is dropped without any
            // callback.
            this.service.approveRequest(sessionId, requestId, message);
        }
    }

    public void rejectRequest(String sessionId, long requestId, String message) {
        if (this.service != null) {
            this.service.rejectRequest(sessionId, requestId, message);
        }
    }

    public void sendTransaction(EthWallet wallet, Transaction transaction) {
        // The map step runs before the subscriber, so an accepted transaction is already saved
        // when the view is told.
        EthInteract.sendEthTransaction(wallet, transaction)
                .map(new TransactionStatusMapper(transaction))
                .as(view.bindUntilDestroy())
                .subscribe(result -> onTransactionSent(transaction, result), this::onTransactionError);
    }

    private void onTransactionSent(Transaction transaction, EthSendTransaction transactionResult) throws Exception {
        // A result flagged hasError sends the node's error message to onTransactionError;
        // otherwise the original transaction goes to onTransactionSent.
        if (transactionResult == null || transactionResult.hasError()) {
            view.onTransactionError(transactionResult.getError().getMessage());
        } else {
            view.onTransactionSent(transaction);
        }
    }

    private void onTransactionError(Throwable throwable) throws Exception {
        // Used when the chain itself fails, for example a thrown send, rather than the node
        // reporting an error.
        view.onTransactionError(throwable.getMessage());
    }


}
