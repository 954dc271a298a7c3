/*
 * Holds one WalletConnect client per session and converts each client's callbacks into WCRequest
 * entries on a single shared queue. Callers reach the instance through LocalBinder, register a
 * client with putClient, then poll getPendingRequest with a session id to take that session's
 * events in arrival order. Answers go back by session id and request id through approveRequest or
 * rejectRequest. Both look the client up in the same map, so they do nothing before putClient has
 * run for that session or after a disconnect has removed it.
 */
package com.selverio.wallet.data.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.selverio.wallet.data.entity.walletconnect.EthereumMessage;
import com.selverio.wallet.data.entity.walletconnect.WCRequest;
import com.selverio.wallet.walletconnect.WCClient;
import com.selverio.wallet.walletconnect.entity.WCPeerMeta;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keeps the WalletConnect clients of the running sessions, started and bound by
 * WalletConnectPresenter, and turns each client's events into WCRequests that the screen polls.
 */
public class WalletConnectService extends Service {

    /**
     * Returned from every bind; getService hands out this very instance, so callers must run in
     * the service's process.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Session id to its current client; putClient adds or replaces entries and onDisconnect
     * removes them.
     */
    private final Map<String, WCClient> clients = new ConcurrentHashMap<>();
    /**
     * Events of all sessions in arrival order; entries leave the queue only through
     * getPendingRequest.
     */
    private final Queue<WCRequest> requests = new ConcurrentLinkedQueue<>();

    public class LocalBinder extends Binder {
        public WalletConnectService getService() {
            return WalletConnectService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** A client put for a session that has one replaces it, and the earlier one is disconnected. */
    public void putClient(String sessionId, WCClient client) {
        WCClient previous = clients.put(sessionId, client);
        // The identity check keeps a client from being disconnected when it is put again under the
        // same session.
        if (previous != null && previous != client) previous.disconnect();
        client.setListener(new WCClient.Listener() {
            @Override
            public void onSessionRequest(long id, WCPeerMeta peer, long chainId) {
                // This request id is the one later passed back to approveRequest or rejectRequest.
                WCRequest request = new WCRequest(sessionId, id, WCRequest.Type.SESSION_REQUEST);
                request.peer = peer;
                request.chainId = chainId;
                requests.add(request);
            }

            @Override
            public void onEthSign(long id, EthereumMessage message) {
                WCRequest request = new WCRequest(sessionId, id, WCRequest.Type.SIGN_MESSAGE);
                request.message = message;
                requests.add(request);
            }

            @Override
            public void onEthSendTransaction(long id, WCRequest.EthTransaction transaction) {
                WCRequest request = new WCRequest(sessionId, id, WCRequest.Type.SEND_TRANSACTION);
                request.transaction = transaction;
                requests.add(request);
            }

            @Override
            public void onDisconnect() {
                // The two-argument remove drops the entry only if it still maps to this client, so
                // a replaced client's disconnect leaves its successor in place.
                clients.remove(sessionId, client);
                // Events not tied to a peer request carry id 0.
                requests.add(new WCRequest(sessionId, 0, WCRequest.Type.DISCONNECT));
            }

            @Override
            public void onFailure(Throwable throwable) {
                WCRequest request = new WCRequest(sessionId, 0, WCRequest.Type.FAILURE);
                // getMessage may return null, so error can be null.
                request.error = throwable.getMessage();
                requests.add(request);
            }
        });
    }

    public WCClient getClient(String sessionId) {
        return clients.get(sessionId);
    }

    /** The oldest request of the session, taken from the queue; null when there is none. */
    public WCRequest getPendingRequest(String sessionId) {
        for (WCRequest request : requests) {
            // Requests of other sessions are skipped and stay queued; if remove returns false the
            // element was already taken, so the search goes on.
            if (request.sessionId.equals(sessionId) && requests.remove(request)) {
                return request;
            }
        }
        return null;
    }

    public void approveRequest(String sessionId, long id, String result) {
        WCClient client = clients.get(sessionId);
        // Without a client for the session the answer is dropped silently.
        if (client != null) client.approveRequest(id, result);
    }

    public void rejectRequest(String sessionId, long id, String message) {
        WCClient client = clients.get(sessionId);
        if (client != null) client.rejectRequest(id, message);
    }
}
