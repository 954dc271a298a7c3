/*
 * Runs one WalletConnect session for a DApp. The presenter binds the WalletConnect service and
 * loads the wallets. connect then parses the "wc:" link from the intent, starts a WCClient and
 * registers it with the presenter under the session topic. A poll, started on each resume, takes
 * one pending request per tick for that topic. The request is shown as the session card, a
 * sign-message popup or a transaction popup; a disconnect or failure is also handled there.
 * Signing and sending happen only after the password popup. The reply goes back through the
 * presenter with the same topic and request id.
 */
package com.selverio.wallet.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.NetworkInfo;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.entity.walletconnect.EthereumMessage;
import com.selverio.wallet.data.entity.walletconnect.WCRequest;
import com.selverio.wallet.data.interact.EthInteract;
import com.selverio.wallet.ui.customview.CircleImageView;
import com.selverio.wallet.ui.customview.DAppSignMessageConfirmPopup;
import com.selverio.wallet.ui.customview.DAppTransferConfirmPopup;
import com.selverio.wallet.ui.customview.NetworkSelectPopup;
import com.selverio.wallet.ui.customview.PasswordPopup;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.walletconnect.WCClient;
import com.selverio.wallet.walletconnect.WCSession;
import com.selverio.wallet.walletconnect.entity.WCPeerMeta;
import com.selverio.wallet.web3.entity.Address;
import com.selverio.wallet.web3.entity.Web3Transaction;

import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.OkHttpClient;

/**
 * A WalletConnect session with a DApp, opened with the "wc:" link in extra "wcCode" (behind
 * "wcintent:" from a deep link or "wclocal:" from the DApp browser). The DApp's session request
 * is approved with the chosen wallet and network or rejected; then each message to sign and
 * transaction to send waits for the user's confirmation and password.
 */
public class WalletConnectActivity extends BaseActivity implements WalletConnectView {

    CircleImageView ivLogo;
    TextView tvName;
    TextView tvUrl;
    TextView tvAddress;
    TextView tvCount;
    TextView tvOk;
    ConstraintLayout clContent;

    private WalletConnectPresenter presenter;
    private List<EthWallet> wallets;
    private EthWallet wallet;
    /**
     * The network starts as the first of AppConstants.NETWORKS. It may be replaced by the chain id
     * of the DApp's session request, or by the user's choice.
     */
    private NetworkInfo network = AppConstants.NETWORKS.get(0);
    private WCSession session;
    private WCClient client;
    /** The session request while it waits for approve or reject. */
    private WCRequest sessionRequest;
    /** The eth_sendTransaction request whose transaction is being sent. */
    private WCRequest transactionRequest;
    /**
     * Once approved, the ok button disconnects instead of approving, and the wallet and network
     * can no longer be changed.
     */
    private boolean approved;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_connect;
    }

    @Override
    protected void initData() {
        // The wallets load asynchronously, and connect runs from onWalletsLoaded, because connect
        // needs the wallet list.
        presenter = new WalletConnectPresenter(this);
        presenter.bindWalletConnectService(this);
        presenter.loadWallets();
    }

    @Override
    protected void initListeners() {
        tvAddress.setOnClickListener(v -> selectWallet());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts again on every resume. Each tick arrives at onPollTick.
        presenter.startPolling();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new link replaces the intent. If the wallets are already loaded, the session is
        // reconnected now; otherwise onWalletsLoaded will do it.
        if (wallets != null) connect();
    }

    @Override
    protected void onDestroy() {
        presenter.unbindWalletConnectService(this);
        super.onDestroy();
    }

    @Override
    public void onWalletsLoaded(List<EthWallet> wallets) {
        this.wallets = wallets;
        connect();
    }

    @Override
    public void onWalletsError(String error) {
        showToast(error);
        finish();
    }

    private void connect() {
        String code = getIntent().getStringExtra("wcCode");
        // Only a leading "wcintent:" or "wclocal:" is stripped, and only once. For example,
        // "wclocal:wc:…" becomes "wc:…". A missing extra passes null, and a link that cannot be
        // parsed yields a null session, which closes the screen.
        session = WCSession.Companion.from(code == null ? null : code.replaceFirst("^(wcintent|wclocal):", ""));
        if (session == null) {
            showToast(getString(R.string.restart_walletconnect_session));
            finish();
            return;
        }
        // The first loaded wallet is preselected, and approval is cleared for the new session.
        wallet = wallets.get(0);
        tvAddress.setText(wallet.getAddress());
        approved = false;
        client = new WCClient(new OkHttpClient());
        client.connect(session, new WCPeerMeta(getString(R.string.app_name), "", "", Collections.emptyList()),
                UUID.randomUUID().toString());
        // The client is registered under the session topic. The presenter's getPendingRequest,
        // approveRequest and rejectRequest all find it by that topic.
        presenter.putClient(session.getTopic(), client);
        showCount();
    }

    private void selectWallet() {
        // The selection is locked after approval, because the DApp already holds the approved
        // address and chain.
        if (approved) return;
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(new NetworkSelectPopup<>(this, getString(R.string.select_wallet_and_network), wallets,
                        wallets.indexOf(wallet), AppConstants.NETWORKS.indexOf(network), (selectedWallet, selectedNetwork) -> {
                    wallet = selectedWallet;
                    network = selectedNetwork;
                    tvAddress.setText(wallet.getAddress());
                }))
                .show();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // A second tap after approval kills the session and closes the screen. The stored
                // session is removed only if the presenter finds it empty.
                if (approved) {
                    client.killSession();
                    presenter.removeSessionIfEmpty(session.getTopic());
                    finish();
                } else if (sessionRequest != null) {
                    // The approval uses the address and chain id selected at the moment of the
                    // tap. The session is saved with both peer ids and the remote metadata.
                    client.approveSession(Collections.singletonList(wallet.getAddress()), network.chainId);
                    presenter.saveSession(wallet, session.getTopic(), client.getPeerId(), client.getRemotePeerId(),
                            session, client.getRemotePeerMeta());
                    sessionRequest = null;
                    approved = true;
                    tvOk.setText(R.string.disconnect_session);
                }
                break;
            case R.id.iv_close:
                // Closing rejects the session request only while it is still pending. Once the
                // session is approved, closing leaves it open.
                if (sessionRequest != null) client.rejectSession(getString(R.string.message_reject_request));
                finish();
                break;
        }
    }

    @Override
    public void onPollTick() {
        // At most one pending request is handled per tick, and nothing is polled before a session
        // exists.
        WCRequest request = session == null ? null : presenter.getPendingRequest(session.getTopic());
        if (request == null) return;
        switch (request.type) {
            case SESSION_REQUEST:
                showSessionRequest(request);
                break;
            case SIGN_MESSAGE:
                showSignMessage(request);
                break;
            case SEND_TRANSACTION:
                showTransaction(request);
                break;
            case DISCONNECT:
                presenter.removeSessionIfEmpty(session.getTopic());
                showToast(getString(R.string.session_terminated));
                finish();
                break;
            case FAILURE:
                showToast(request.error);
                break;
        }
    }

    @Override
    public void onPollError(String error) {
        LogUtils.error(error);
    }

    private void showSessionRequest(WCRequest request) {
        sessionRequest = request;
        for (NetworkInfo info : AppConstants.NETWORKS) {
            // The network whose chain id matches the DApp's request is selected. If none matches,
            // the current network stays.
            if (info.chainId == request.chainId) network = info;
        }
        clContent.setVisibility(View.VISIBLE);
        tvName.setText(request.peer.getName());
        tvUrl.setText(request.peer.getUrl());
        // The logo loads only from the first icon, and only when the peer lists any icons.
        if (request.peer.getIcons() != null && !request.peer.getIcons().isEmpty()) {
            Glide.with(this).load(request.peer.getIcons().get(0)).into(ivLogo);
        }
    }

    private void showSignMessage(WCRequest request) {
        new XPopup.Builder(this)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new DAppSignMessageConfirmPopup(this, wallet, request.message, new DAppSignMessageConfirmPopup.SignActionListener() {
                    @Override
                    public void onSign(View view, EthereumMessage message) {
                        // Signing runs only from the password popup's callback. Dismissing the
                        // sign popup rejects the request instead.
                        showPassword(() -> signMessage(request));
                    }

                    @Override
                    public void onDismiss() {
                        rejectRequest(request);
                    }
                }))
                .show();
    }

    /**
     * The signature is observed on the main thread. On success, it is returned under the request
     * id and saved for the topic, and the signed count is refreshed. On error, the request is
     * rejected with the error's message.
     */
    private void signMessage(WCRequest request) {
        EthInteract.signEthMessage(wallet, request.message)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindUntilDestroy())
                .subscribe(signature -> {
                    presenter.approveRequest(session.getTopic(), request.id, signature);
                    presenter.saveSignMessage(request.message, session.getTopic());
                    showCount();
                }, throwable -> presenter.rejectRequest(session.getTopic(), request.id, throwable.getMessage()));
    }

    private void showTransaction(WCRequest request) {
        Transaction transaction;
        try {
            transaction = buildTransaction(request);
        } catch (Exception e) {
            presenter.rejectRequest(session.getTopic(), request.id, String.valueOf(e.getMessage()));
            return;
        }
        new XPopup.Builder(this)
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new DAppTransferConfirmPopup(this, wallet, transaction, tvUrl.getText().toString(), new DAppTransferConfirmPopup.TransferActionListener() {
                    @Override
                    public void onConfirm(View view, boolean checked) {
                        showPassword(() -> {
                            // The request is stored only after the password is verified, so
                            // onTransactionSent and onTransactionError answer the right id. A
                            // later transaction replaces it.
                            transactionRequest = request;
                            presenter.sendTransaction(wallet, transaction);
                        });
                    }

                    @Override
                    public void onDismiss() {
                        rejectRequest(request);
                    }
                }))
                .show();
    }

    /** The DApp's hex quantities, built into a transaction as the DApp browser does. */
    private Transaction buildTransaction(WCRequest request) {
        WCRequest.EthTransaction tx = request.transaction;
        // gas is used when present, then gasLimit. If both are missing, null is passed and the
        // build is left to DAppWebActivity.buildTransaction.
        String gas = tx.gas != null ? tx.gas : tx.gasLimit;
        // A missing recipient becomes Address.EMPTY, a missing value becomes zero, and missing
        // data becomes "". The hex quantities are decoded with Numeric.toBigInt; for example, a
        // value of "0x10" becomes 16.
        return DAppWebActivity.buildTransaction(wallet, network, new Web3Transaction(
                tx.to != null ? new Address(tx.to) : Address.EMPTY,
                tx.value != null ? Numeric.toBigInt(tx.value) : BigInteger.ZERO,
                gas != null ? Numeric.toBigInt(gas) : null,
                tx.gasPrice != null ? Numeric.toBigInt(tx.gasPrice) : null,
                tx.data != null ? tx.data : "", request.id));
    }

    @Override
    public void onTransactionSent(Transaction transaction) {
        // The DApp receives the transaction hash as the result of its send request.
        presenter.approveRequest(session.getTopic(), transactionRequest.id, transaction.getHash());
        presenter.saveSignTransaction(this, transaction, transaction.getTokenDecimal(), session.getTopic());
        showCount();
    }

    @Override
    public void onTransactionError(String error) {
        // String.valueOf keeps a null error from failing the reject call.
        presenter.rejectRequest(session.getTopic(), transactionRequest.id, String.valueOf(error));
        showToast(error);
    }

    private void showPassword(PasswordPopup.PasswordVerifiedListener listener) {
        // The popup is given the wallet's stored password, and it runs the listener from its own
        // callback.
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(new PasswordPopup(this, wallet.getPassword(), listener))
                .show();
    }

    private void rejectRequest(WCRequest request) {
        presenter.rejectRequest(session.getTopic(), request.id, getString(R.string.message_reject_request));
    }

    private void showCount() {
        // The count is the number of signed elements that the presenter holds for this session's
        // topic.
        tvCount.setText(getString(R.string.wc_signed_count, presenter.getSignElements(session.getTopic()).size()));
    }
}
