/*
 * Hosts a DApp page in a Web3View and connects it to a chosen wallet and network. The page's
 * signing requests go through confirmation popups and then to the presenter. The static start
 * method may first resolve a qkns name through a DNS TXT lookup, and then launches the activity
 * with the DApp as an intent extra. On the first open of a URL the user must agree before the
 * presenter loads wallets; showWallets then calls loadPage. Sign requests come from the Web3View
 * listeners and from the JsBridge "signTxs" action. They share the current wallet, network, their
 * indexes, the pending message or transaction, and canSign, and presenter results are sent back to
 * the page. The page's scroll position and the pinned-app list are kept as JSON in MMKV under
 * "key_float".
 */
package com.selverio.wallet.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.selverio.wallet.App;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.config.AppConstants;
import com.selverio.wallet.data.entity.Action;
import com.selverio.wallet.data.entity.DApp;
import com.selverio.wallet.data.entity.DAppOpenHistory;
import com.selverio.wallet.data.entity.EthWallet;
import com.selverio.wallet.data.entity.H5SignTransaction;
import com.selverio.wallet.data.entity.NetworkInfo;
import com.selverio.wallet.data.entity.ShareItem;
import com.selverio.wallet.data.entity.Transaction;
import com.selverio.wallet.data.entity.UrlBean;
import com.selverio.wallet.data.entity.eventbus.FloatChangeEvent;
import com.selverio.wallet.data.entity.walletconnect.EthereumMessage;
import com.selverio.wallet.data.entity.walletconnect.EthereumTypedMessage;
import com.selverio.wallet.util.ActivityEvents;
import com.selverio.wallet.util.AmountFormatter2;
import com.selverio.wallet.util.ClipboardUtils;
import com.selverio.wallet.util.LogUtils;
import com.selverio.wallet.util.WalletUtils;
import com.selverio.wallet.greendao.db.DbOperations;
import com.selverio.wallet.ui.customview.CommonLongPopupView;
import com.selverio.wallet.ui.customview.CommonPopupView;
import com.selverio.wallet.ui.customview.DAppMorePopup;
import com.selverio.wallet.ui.customview.DAppSignMessageConfirmPopup;
import com.selverio.wallet.ui.customview.DAppTransferConfirmPopup;
import com.selverio.wallet.ui.customview.NetworkSelectPopup;
import com.selverio.wallet.ui.customview.PasswordPopup;
import com.selverio.wallet.ui.customview.SharePopup;
import com.selverio.wallet.web3.OnSignMessageListener;
import com.selverio.wallet.web3.OnSignPersonalMessageListener;
import com.selverio.wallet.web3.OnSignTransactionListener;
import com.selverio.wallet.web3.OnSignTypedMessageListener;
import com.selverio.wallet.web3.Web3View;
import com.selverio.wallet.web3.entity.Address;
import com.selverio.wallet.web3.entity.Web3Transaction;
import com.tencent.mmkv.MMKV;
import com.selverio.wallet.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.Type;

/**
 * Acts as the view for WalletConnectPresenter2, which reports wallets, signatures and sent
 * transactions back through the show methods. It also acts as the listener for the Web3View's four
 * kinds of signing request.
 */
public class DAppWebActivity extends BaseActivity implements WalletConnectView2, OnSignMessageListener, OnSignPersonalMessageListener, OnSignTransactionListener, OnSignTypedMessageListener {

    /**
     * Request code for the file picker that openFileChooser starts; onActivityResult only handles
     * results that carry this code.
     */
    public static int FILE_CHOOSER_REQUEST_CODE = 10000;

    /**
     * Dotted JavaScript function path taken from the latest "signTxs" action;
     * showSignedTransactions calls it with the signed data, so a newer action replaces the target
     * of any earlier one.
     */
    private String callbackFunction;
    /**
     * Comes from the "dapp" intent extra; when it is null, initView finishes the activity before
     * any page is loaded.
     */
    private DApp dApp;

    private ValueCallback<Uri> uploadCallback;
    /**
     * Held between onShowFileChooser and the file picker result, then answered once and set back
     * to null.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web3)
    Web3View web3;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Kept so that asynchronous presenter results can be passed back to the request they belong
     * to; a newer request overwrites the older one.
     */
    private EthereumMessage pendingMessage;
    private Web3Transaction pendingTransaction;

    private WalletConnectPresenter2 presenter;


    @BindView(R.id.tv_wallet)
    TextView tvWallet;

    /**
     * wallet and network stay null until showWallets runs, and loadPage reads both without checks,
     * so it must not run before then.
     */
    private EthWallet wallet;
    private NetworkInfo network;
    /**
     * Indexes into wallets and AppConstants.NETWORKS; networkIndex starts from the DApp's
     * network_type, and both are passed to NetworkSelectPopup as the current selection.
     */
    private int walletIndex = 0;
    private int networkIndex = 0;

    /**
     * Set to false for three seconds after a confirmation popup opens; onSignTransaction only
     * shows its popup while this is true.
     */
    private boolean canSign = true;

    /**
     * Empty until showWallets replaces it with the presenter's list; the wallet button does
     * nothing while it is empty.
     */
    private List<EthWallet> wallets = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dapp_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The DApp is read before super.onCreate so that networkIndex already holds the DApp's
        // network type when the wallets are later loaded.
        dApp = (DApp) getIntent().getSerializableExtra("dapp");
        if (null != dApp) {
            networkIndex = dApp.network_type;
        }
        super.onCreate(savedInstanceState);
        ActivityEvents.restoreListener(this, new DAppWebListener(this));
    }


    @Override
    protected  void onDestroy() {
        // Posts a FloatChangeEvent first, then saves the scroll position that loadPage restores on
        // a later visit.
        EventBus.getDefault().post(new FloatChangeEvent());

        // "key_float" holds a JSON list. It is read here as UrlBean objects, while
        // toggleFloatingApp writes DApp objects under the same key; Gson fills the fields whose
        // JSON names match. The first entry whose href equals this DApp's href, ignoring case,
        // gets the current scrollY, and the whole list is written back.
        String floatUrl = MMKV.defaultMMKV().decodeString("key_float");
        if (!TextUtils.isEmpty(floatUrl)) {
            List<UrlBean> beans = new Gson().fromJson(floatUrl, new TypeToken<List<UrlBean>>() {}.getType());
            for (UrlBean bean : beans) {
                if (bean.href.equalsIgnoreCase(dApp.href)) {
                    if(null != web3) {
                        bean.position = web3.getScrollY();
                        MMKV.defaultMMKV().encode("key_float", new Gson().toJson(beans));
                    }
                    break;
                }
            }
        }

        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created here because initView and handleOpenHistoryChoice call
        // presenter.loadWallets.
        presenter = new WalletConnectPresenter2(this);
    }

    @Override
    protected void initView() {
        super.initView();


        // Without a DApp there is nothing to show, so the activity closes and skips the rest of
        // the setup.
        if (null == dApp) {
            finish();
            return;
        }

        tvTitle.setText(TextUtils.isEmpty(dApp.name) ? "" : dApp.name);

        // A DApp URL with no open-history record gets a consent popup that cannot be dismissed by
        // back or an outside tap, and wallets load only after the user picks open; a known URL
        // loads wallets at once.
        List<DAppOpenHistory> dAppOpenHistories = DbOperations.findDAppOpenHistoryByUrl(dApp.href);

        if (null == dAppOpenHistories || dAppOpenHistories.isEmpty()) {
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new CommonLongPopupView(this, getString(R.string.remind), getString(R.string.open_app_message),
                            getString(R.string.cancel), getString(R.string.open),
                            getResources().getColor(R.color.gray2),
                            getResources().getColor(R.color.blue),
                            this::handleOpenHistoryChoice))
                    .show();
        } else {
            presenter.loadWallets();
        }


        // Only DApps with a name are recorded. A DApp already stored keeps its row and only gets a
        // new update_time. A new one has its id cleared so that it is stored as a new record. The
        // empty DApp posted afterwards serves only as a change signal for subscribers.
        if (!TextUtils.isEmpty(dApp.name)) {

            DApp storedDApp = DbOperations.findDAppByHref(dApp.href);
            if (null == storedDApp) {
                dApp.id = null;
                dApp.update_time = System.currentTimeMillis();
                DbOperations.saveDApp(dApp);
            } else {
                storedDApp.update_time = System.currentTimeMillis();
                DbOperations.saveDApp(storedDApp);
            }
            EventBus.getDefault().post(new DApp());
        }
    }

    /**
     * The popup reports 1 for the open button; that choice stores an open-history record so that
     * later visits skip the popup, and any other value closes the activity.
     */
    private void handleOpenHistoryChoice(int continueOpen) {
        if (1 == continueOpen) {
            DAppOpenHistory dAppOpenHistory = new DAppOpenHistory();
            dAppOpenHistory.setUrl(dApp.href);
            dAppOpenHistory.setIsOpen(true);
            DbOperations.saveDAppOpenHistory(dAppOpenHistory);

            presenter.loadWallets();
        } else {
            finish();
        }
    }

    /**
     * Pushes the current wallet and network into the Web3View (chain id, RPC URL, address) and
     * installs fresh clients and listeners on each call. With reload true it reloads the current
     * page after a wallet or network switch; otherwise it loads the DApp's href.
     */
    @SuppressLint("JavascriptInterface")
    private void loadPage(boolean reload) {

        tvWallet.setText(wallet.getName());

        web3.setActivity(this);
        web3.setChainId(network.chainId);
        web3.setRpcUrl(network.rpcUrl);
        web3.setWalletAddress(new Address(wallet.getAddress()));

        web3.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            };

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The title is reset to the DApp's name on every progress tick, so a name filled
                // in later by onReceivedTitle shows up on the next tick.
                tvTitle.setText(dApp.name);

                // At 100 the bar hides and the scroll position that onDestroy saved for this href,
                // matched ignoring case, is applied; below 100 the bar shows the percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);

                    // Restore the scroll position saved for this page
                    String floatUrl = MMKV.defaultMMKV().decodeString("key_float");
                    if (!TextUtils.isEmpty(floatUrl)) {
                        List<UrlBean> beans = new Gson().fromJson(floatUrl, new TypeToken<List<UrlBean>>() {}.getType());
                        for (UrlBean bean : beans) {
                            if(bean.href.equalsIgnoreCase(dApp.href)) {
                                if(null != web3) {
                                    web3.scrollTo(0, bean.position);
                                }
                            }
                        }
                    }

                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A name supplied by the caller is kept; only a missing name is filled from the
                // page title.
                if (TextUtils.isEmpty(dApp.name)) {
                    dApp.name = title;
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is stored for onActivityResult; returning true tells the WebView
                // that the app will answer it.
                DAppWebActivity.this.filePathCallback = filePathCallback;
                DAppWebActivity.this.openFileChooser();
                return true;
            }
        });

        web3.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.debug(url);
                String[] source = url.split(":");
                if (source.length > 1) {
                    switch (source[0]) {
                        case "mailto" : {
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            intent.setData(Uri.parse(url));
                            startActivity(Intent.createChooser(intent, "Email: " + source[1]));
                            return true;
                        }
                        case "tel" : {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(url));
                            startActivity(Intent.createChooser(intent, "Call " + source[1]));
                            return true;
                        }
                        case "wc" : {
                            LogUtils.debug("ws: " + url);
                            presenter.openWalletConnect(DAppWebActivity.this, url);
                            return true;
                        }
                    }
                }

                // Links to .apk files are handed to the system through an ACTION_VIEW intent
                // instead of loading in the page.
                if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    view.getContext().startActivity(intent);
                    return true;
                }

                // Replacing the local qkns prefix with "qkns/" and splitting on "/" puts the name
                // at index 1. For example prefix + "example.name/index.html" becomes
                // ["qkns","example.name","index.html"], so parts[1] is "example.name".
                if (url.startsWith("http://127.0.0.1:8080/qkns/")) {
                    String[] parts = url.replaceAll("http://127.0.0.1:8080/qkns/", "qkns/").split("/");
                    LogUtils.debug("qkns cid: " + parts[1]);

                    // A cached hash is used only when it is longer than 40 characters; the qkns
                    // prefix and name are then swapped for the qkfs prefix and hash, which keeps
                    // the rest of the path, and the page loads without a DNS query.
                    String hash = resolvedIpfsCache.get(parts[1]);
                    if (null != hash && hash.length() > 40) {
                        String fsUrl = url.replaceAll("http://127.0.0.1:8080/qkns/" + parts[1], "http://127.0.0.1:8080/qkfs/" + hash);

                        view.loadUrl(fsUrl);
                        return true;
                    }

                    // The TXT lookup runs on a separate thread against the DNS server and port
                    // from AppConstants.NodeUrls, because network I/O is not allowed on the main
                    // thread.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // Lookup a TXT record
                                Lookup txt = new Lookup(parts[1], Type.TXT);
                                SimpleResolver resolver = new SimpleResolver(new InetSocketAddress(AppConstants.NodeUrls.dnsServer, AppConstants.NodeUrls.dnsPort));
                                txt.setResolver(resolver);
                                Record[] result = txt.run();
                                if (txt.getResult() == Lookup.SUCCESSFUL) {
                                    for (Record r : result) {
                                        // The record text has "dnslink=/ipfs/" and all double
                                        // quotes removed to leave the cid. The cid is cached under
                                        // the name, and the root of qkfs/cid is loaded. For each
                                        // record a load is queued in order, so the last record's
                                        // URL is the one left showing.
                                        String cid = r.rdataToString().replaceAll("dnslink=/ipfs/", "").replaceAll("\"", "");
                                        String fsUrl = "http://127.0.0.1:8080/qkfs/" + cid;
                                        resolvedIpfsCache.put(parts[1], cid);
                                        // WebView methods must be called on the UI thread, so each
                                        // load is posted to the view instead of being run from the
                                        // lookup thread.
                                        view.post(() -> view.loadUrl(fsUrl));
                                    }
                                } else {
                                    // A failed lookup or any exception loads the original URL
                                    // unchanged.
                                    LogUtils.error("qkns lookup result: " + txt.getErrorString());
                                    view.post(() -> view.loadUrl(url));
                                }
                            } catch (Exception e) {
                                StackTraceElement[] stackTrace = e.getStackTrace();
                                for (StackTraceElement s : stackTrace) {
                                }
                                LogUtils.error("qkns lookup error: " + e);
                                view.post(() -> view.loadUrl(url));
                            }
                        };
                    }).start();

                    // Returning true stops the WebView from loading the qkns URL itself; the
                    // thread above supplies the replacement load.
                    return true;
                }

                // Returning false lets the WebView load every other URL normally.
                return false;
            }

        });
        // This activity handles all four kinds of signing request; typed messages are always
        // refused in onSignTypedMessage.
        web3.setOnSignMessageListener(this);
        web3.setOnSignPersonalMessageListener(this);
        web3.setOnSignTransactionListener(this);
        web3.setOnSignTypedMessageListener(this);
        // The page reaches JsBridge.onCall through the JavaScript object named "postMessage".
        web3.addJavascriptInterface(new JsBridge(), "postMessage");

        web3.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        if (reload) {
            web3.reload();
        } else {
            web3.loadUrl(dApp.href);
        }
    }

    /**
     * Maps a qkns name to the cid resolved for it. It is synchronized because lookup threads write
     * to it while the UI thread reads it, and it lasts only as long as this activity instance.
     */
    public Map<String, String> resolvedIpfsCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * Wallets and networks are matched by name, not by object. If several share a name, the last
     * match wins; with no match the previous selection stays. The page is then reloaded under the
     * new selection.
     */
    private void onWalletNetworkSelected(EthWallet wallet1, NetworkInfo network1) {
        for (int i = 0; i < wallets.size(); i++) {
            if (wallet1.getName().equals(wallets.get(i).getName())) {
                walletIndex = i;
                wallet = wallets.get(walletIndex);
            }
        }

        for (int i = 0; i < AppConstants.NETWORKS.size(); i++) {
            if (network1.name.equals(AppConstants.NETWORKS.get(i).name)) {
                networkIndex = i;
                network = AppConstants.NETWORKS.get(networkIndex);
            }
        }

        loadPage(true);
    }

    /**
     * Any openable file of any MIME type may be picked; the chooser has an empty title.
     */
    private void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, ""), FILE_CHOOSER_REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (uploadCallback == null && filePathCallback == null)
                return;
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK)
                result = intent.getData();
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (null == filePathCallback) return;
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    @Override
    public void onSignMessage(EthereumMessage message) {
        LogUtils.debug("onSignMessage");
        showSignMessageConfirm(message, null);
    }

    @Override
    public void onSignPersonalMessage(EthereumMessage message) {
        LogUtils.debug("onSignPersonalMessage");
        showSignMessageConfirm(message, null);
    }

    /**
     * Serves both single messages and "signTxs" batches: a non-null txs makes the password step
     * sign the batch, and otherwise it signs the message. The message is stored as pendingMessage
     * for showSignature. Closing the popup reports a cancel for the message to the page.
     */
    private void showSignMessageConfirm(EthereumMessage message, List<H5SignTransaction> txs) {
        this.pendingMessage = message;

        DAppSignMessageConfirmPopup dappSignMessageConfirmPopup = new DAppSignMessageConfirmPopup(this, wallet, message, new DAppSignMessageConfirmPopup.SignActionListener() {

            private void onSignatureConfirmed() {
                if(null != txs) {
                    presenter.signTransactions(wallet, txs);
                } else {
                    presenter.signMessage(wallet, message);
                }
            }

            @Override
            public void onSign(View view, EthereumMessage message) {

                new XPopup.Builder(DAppWebActivity.this)
                        .enableDrag(false)
                        .asCustom(new PasswordPopup(DAppWebActivity.this, wallet.getPassword(), () -> {
                                onSignatureConfirmed();
                        }))
                        .show();
            }

            @Override
            public void onDismiss() {
                web3.onSignCancel(message);
            }
        });

        new XPopup.Builder(this)
                .enableDrag(false)
                .hasShadowBg(false)
                .dismissOnBackPressed(false)
                .asCustom(dappSignMessageConfirmPopup)
                .show();
        // The three-second lock only gates onSignTransaction; this method does not check canSign
        // before opening its popup.
        canSign = false;
        web3.postDelayed(() -> {
            unlockSigningDelayed();
        }, 3000);

    }

    // Opens a DApp; qkns names are resolved to an IPFS hash through their DNSLink TXT record first.
    public static void start(Context context, DApp dApp) {
        // Pages under two known gateway prefixes are redirected to the local qkfs prefix or the
        // local root. replaceAll treats the first argument as a regular expression, so a dot in
        // the prefix matches any character.
        if (dApp.href.startsWith("https://trusted-setup.filecoin.io/ipfs/")) {
            dApp.href = dApp.href.replaceAll("https://trusted-setup.filecoin.io/ipfs/", "http://127.0.0.1:8080/qkfs/");
        }
        if (dApp.href.startsWith("https://ipfs.io/")) {
            dApp.href = dApp.href.replaceAll("https://ipfs.io/", "http://127.0.0.1:8080/");
        }

        // qkns links are resolved with the same name split and TXT lookup as in
        // shouldOverrideUrlLoading, but here the href is rewritten before the activity starts. The
        // activity is started from the lookup thread.
        if (dApp.href.startsWith("http://127.0.0.1:8080/qkns/")) {
            String[] parts = dApp.href.replaceAll("http://127.0.0.1:8080/qkns/", "qkns/").split("/");

            new Thread(new Runnable() {
                public void run() {
                    try {
                        // Lookup a TXT record
                        Lookup txt = new Lookup(parts[1], Type.TXT);
                        SimpleResolver resolver = new SimpleResolver(new InetSocketAddress(AppConstants.NodeUrls.dnsServer, AppConstants.NodeUrls.dnsPort));
                        txt.setResolver(resolver);
                        Record[] result = txt.run();
                        if (txt.getResult() == Lookup.SUCCESSFUL) {
                            for (Record r : result) {
                                String cid = r.rdataToString().replaceAll("dnslink=/ipfs/", "").replaceAll("\"", "");
                                // The first record rewrites the href; later records no longer
                                // match the qkns prefix, so they launch further activities with
                                // the same href, one launch per record.
                                dApp.href = dApp.href.replaceAll("http://127.0.0.1:8080/qkns/" + parts[1], "http://127.0.0.1:8080/qkfs/" + cid);
                                Intent intent = new Intent(context, DAppWebActivity.class);
                                intent.putExtra("dapp", dApp);
                                context.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(context, DAppWebActivity.class);
                            intent.putExtra("dapp", dApp);
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        StackTraceElement[] stackTrace = e.getStackTrace();
                        for (StackTraceElement s : stackTrace) {
                        }
                        // On a failed lookup or an exception the DApp still opens, using the
                        // unresolved qkns href.
                        Intent intent = new Intent(context, DAppWebActivity.class);
                        intent.putExtra("dapp", dApp);
                        context.startActivity(intent);
                    }
                }
            }).start();
        } else {
            Intent intent = new Intent(context, DAppWebActivity.class);
            intent.putExtra("dapp", dApp);
            context.startActivity(intent);
        }
    }

    @OnClick({R.id.rl_more, R.id.rl_back, R.id.tv_wallet})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back : {
                finish();
                break;
            }
            case R.id.tv_wallet : {


                // The selector cannot open before showWallets has supplied wallets; it opens on
                // the current wallet and network indexes.
                if (null == wallets || wallets.isEmpty()) {
                    return;
                }
                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(new NetworkSelectPopup<>(this, getString(R.string.network_select), wallets, walletIndex, networkIndex, this::onWalletNetworkSelected))
                        .show();
                break;
            }
            case R.id.rl_more : {

                new XPopup.Builder(this)
                        .enableDrag(false)
                        .asCustom(new DAppMorePopup(this, dApp, this::onMoreItemClick))
                        .show();

                break;
            }
        }
    }

    /**
     * The index picks the action: 0 share, 1 copy URL, 2 reload, 3 pin or unpin as a floating app,
     * 4 toggle favorite.
     */
    private void onMoreItemClick(View view, int index) {

        if (index == 0) {
            String title = TextUtils.isEmpty(dApp.name) ? getString(R.string.app_name) : dApp.name;

            new XPopup.Builder(this)
                    .enableDrag(false)
                    .asCustom(new SharePopup(this, title, (view1, shareItem) -> shareUrl(view1, shareItem)))
                    .show();

        } else if (index == 1) {
            if (null == web3) return;

            String url = web3.getUrl();
            if (TextUtils.isEmpty(url)) return;
            // Only the exact text "?isQKPay=1" is removed. For example ".../pay?isQKPay=1" becomes
            // ".../pay", while "&isQKPay=1" is left as it is.
            ClipboardUtils.copyText(this, url.contains("?isQKPay=1") ? url.replace("?isQKPay=1", "") : url);
            showToast(getString(R.string.copied));
        } else if (index == 2) {
            if (null == web3) return;
            web3.reload();
        } else if (index == 3) {

            toggleFloatingApp();

        } else if (index == 4) {
            // The stored row is toggled when one exists, otherwise this DApp is saved as new.
            // Favorite 1 becomes 0, and any other value becomes 1. The DApp is then read back from
            // the database so the toast and later toggles use the stored value.
            DApp dapp = DbOperations.findDAppByHref(dApp.href);
            if (null == dapp) {
                dApp.id = null;
                dApp.is_favorite = (dApp.is_favorite == 1) ? 0 : 1;
                dApp.update_time = System.currentTimeMillis();
                DbOperations.saveDApp(dApp);
            } else {
                dapp.is_favorite = (dapp.is_favorite == 1) ? 0 : 1;
                dapp.update_time = System.currentTimeMillis();
                DbOperations.saveDApp(dapp);
            }

            dApp = DbOperations.findDAppByHref(dApp.href);
            showToast(getString((1 == dApp.is_favorite) ? R.string.already_favorite : R.string.already_unfavorite));
            EventBus.getDefault().post(new DApp());
        }
    }

    /**
     * Needs overlay permission; without it a prompt is shown instead. If the key is missing, Gson
     * returns null for a null string and a new list with this app is stored. An app already pinned
     * is removed, and the screen stays open. Otherwise it is added only while fewer than five are
     * pinned. Adding closes the activity.
     */
    void toggleFloatingApp() {
        if(ActivityEvents.hasPermission(this)) {
            String floatUrl = MMKV.defaultMMKV().decodeString("key_float");
            List<DApp> beans = new Gson().fromJson(floatUrl, new TypeToken<List<DApp>>() {}.getType());
            if (null == beans) {
                List<DApp> apps = new ArrayList<>();
                apps.add(dApp);
                MMKV.defaultMMKV().encode("key_float", new Gson().toJson(apps));

                finish();
            } else {
                for (DApp bean : beans) {
                    if (bean.href.equalsIgnoreCase(dApp.href)) {
                        // Removing during the for-each is followed at once by return, so the loop
                        // never advances on the changed list.
                        beans.remove(bean);
                        MMKV.defaultMMKV().encode("key_float", new Gson().toJson(beans));

                        return;
                    }
                }

                if (beans.size() < 5) {
                    beans.add(dApp);
                    MMKV.defaultMMKV().encode("key_float", new Gson().toJson(beans));

                    finish();
                } else {
                    showToast(getString(R.string.cannot_pin));
                }
            }
        } else {
            showOverlayPermissionPopup();
        }

    }

    private void showOverlayPermissionPopup() {
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CommonPopupView(this, getString(R.string.not_login_title), getString(R.string.not_login_message), getString(R.string.cancel), getString(R.string.open), getResources().getColor(R.color.gray2), getResources().getColor(R.color.blue), this::handlePermissionResult))
                .show();
    }

    private void handlePermissionResult(Integer choice) {
        // 1 means the user pressed the open button, and only then is the overlay permission
        // requested.
        if(1 == choice) {
            ActivityEvents.requestPermission(this, new DAppWebListener(this));
        }
    }

    /**
     * Sends the page URL, with "?isQKPay=1" removed, as text straight to the app component chosen
     * in the share popup.
     */
    private void shareUrl(View view, ShareItem item) {

        if (null == web3) return;

        String url = web3.getUrl();
        if (TextUtils.isEmpty(url)) return;
        String content = url.contains("?isQKPay=1") ? url.replace("?isQKPay=1", "") : url;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/html");
        intent.setClassName(item.getPackageName(), item.getName());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The back key does nothing on this screen.
    }

    @Override
    public void onSignTransaction(Web3Transaction transaction, String url) {
        pendingTransaction = transaction;
        LogUtils.debug("onSignTransaction = " + transaction.toString());

        try {

            if ((transaction.recipient.equals(Address.EMPTY) && transaction.payload != null) ||
                    (!transaction.recipient.equals(Address.EMPTY) && (transaction.payload != null || transaction.value != null))) {

                if(canSign) {
                    Transaction txData = buildTransaction(wallet, network, transaction);

                    new XPopup.Builder(this)
                            .enableDrag(false)
                            .hasShadowBg(false)
                            .dismissOnBackPressed(false)
                            .asCustom(new DAppTransferConfirmPopup(this, wallet, txData, url, new DAppTransferConfirmPopup.TransferActionListener() {

                                private void onSignatureConfirmed(boolean finalConfirmationRequired, Transaction txData) {

                                    if (finalConfirmationRequired) {
                                        App.transferConfirmedAt = System.currentTimeMillis();
                                    } else {
                                        App.transferConfirmedAt = 0;
                                    }

                                    presenter.sendTransaction(wallet, txData);
                                }

                                @Override
                                public void onConfirm(View view, boolean finalConfirmationRequired) {

                                    // If finalConfirmationRequired and WalletUtils reports a fresh
                                    // confirmation, the transaction is sent without a password.
                                    // Otherwise the password popup runs first, and then
                                    // App.transferConfirmedAt is set to now, or to 0 when no final
                                    // confirmation was required.
                                    if (WalletUtils.isTransferConfirmationFresh() && finalConfirmationRequired) {
                                        presenter.sendTransaction(wallet, txData);
                                    } else {
                                        new XPopup.Builder(DAppWebActivity.this)
                                                .enableDrag(false)
                                                .asCustom(new PasswordPopup(DAppWebActivity.this, wallet.getPassword(), () -> {
                                                    onSignatureConfirmed(finalConfirmationRequired, txData);
                                                }))
                                                .show();
                                    }
                                }

                                @Override
                                public void onDismiss() {
                                    // Closing the popup cancels the page's transaction request.
                                    web3.onSignCancel(transaction);
                                }
                            }))
                            .show();

                    canSign = false;
                    web3.postDelayed(() -> {
                        unlockSigning();
                    }, 3000);
                }
            } else {
                onInvalidTransaction(transaction);
                web3.onSignCancel(transaction);
            }

        } catch (Exception e) {
            onInvalidTransaction(transaction);
            web3.onSignCancel(transaction);
        }

    }

    /**
     * Builds the confirmation data with 18 decimals and 6 shown. Gas is the supplied limit unless
     * it is null or zero, in which case AppConstants.DEFAULT_GAS is used.
     */
    static Transaction buildTransaction(EthWallet wallet, NetworkInfo network, Web3Transaction transaction) {
        Transaction txData = new Transaction();
        txData.setTokenName(network.name);
        txData.setTokenSymbol(network.symbol);
        txData.setTokenDecimal(18);
        txData.setTokenShowDecimal(6);

        txData.setFrom(wallet.getAddress());
        txData.setFromName(wallet.getName());
        txData.setValue(transaction.value.toString(10));
        txData.setData(transaction.payload);
        txData.setTo(transaction.recipient.toString());
        txData.setNetName(network.name);
        txData.setGas(transaction.gasLimit != null &&  transaction.gasLimit.compareTo(BigInteger.ZERO) != 0 ? transaction.gasLimit.longValue() : AppConstants.DEFAULT_GAS.longValue());

        // With no gas price, the network is matched by name to one of four chains and its fast
        // value is divided by 10, rounded down to two decimals, and converted from gwei. For
        // example 125 becomes 12.50 gwei. An unmatched network gives 0.
        if(transaction.gasPrice == null || transaction.gasPrice.longValue() == 0) {

            int fastPrice = 0;
            if(AppConstants.NetworkType.ETHEREUM.getName().equalsIgnoreCase(network.name)) {
                fastPrice = MainActivity.gasForChain(AppConstants.NetworkType.ETHEREUM).getFast();
            } else if(AppConstants.NetworkType.QKI.getName().equalsIgnoreCase(network.name)) {
                fastPrice = MainActivity.gasForChain(AppConstants.NetworkType.QKI).getFast();
            } else if(AppConstants.NetworkType.HECO.getName().equalsIgnoreCase(network.name)) {
                fastPrice = MainActivity.gasForChain(AppConstants.NetworkType.HECO).getFast();
            } else if(AppConstants.NetworkType.BSC.getName().equalsIgnoreCase(network.name)) {
                fastPrice = MainActivity.gasForChain(AppConstants.NetworkType.BSC).getFast();
            }

            BigDecimal fastGas = new BigDecimal(fastPrice).divide(new BigDecimal(10), 2, RoundingMode.DOWN);
            txData.setGasPrice(AmountFormatter2.toWei(fastGas, AmountFormatter2.EthUnit.GWEI).longValue());
        } else {
            txData.setGasPrice(transaction.gasPrice.longValue());
            // On QKI a supplied price at or below 300000000000 is raised to exactly that amount;
            // for example 100000000000 becomes 300000000000.
            if (AppConstants.NetworkType.QKI.getName().equalsIgnoreCase(network.name)) {
                BigInteger minGasPrice = new BigInteger("300000000000");
                if (transaction.gasPrice.compareTo(minGasPrice) <= 0) {
                    txData.setGasPrice(minGasPrice.longValue());
                }
            }
        }
        return txData;
    }

    private void onInvalidTransaction(Web3Transaction transaction) {
        LogUtils.error("onInvalidTransaction");
    }

    @Override
    public void showWallets(List<EthWallet> wallets1) {
        if(null != wallets1 && !wallets1.isEmpty()) {
            wallets = wallets1;

            wallet = wallets.get(walletIndex);
            network = AppConstants.NETWORKS.get(networkIndex);

            loadPage(false);
        }
    }

    @Override
    public void showWalletsError(String message) {
        LogUtils.error(message);
    }

    @Override
    public void showSignature(String data) {
        LogUtils.debug("onSignMessageSuccess = " + data);
        // The signature goes back to the page for the message stored in showSignMessageConfirm.
        web3.onSignMessageSuccessful(pendingMessage, data);
    }

    @Override
    public void showSignedTransactions(Map<String, String> datas) {
        LogUtils.debug("onSignMessageSuccess = " + datas.size());
        if (!datas.isEmpty()) {

            // The function name is JSON-quoted, split on dots and walked from window. Each step
            // keeps the parent, so "a.b.c" calls window.a.b.c with this set to window.a.b and the
            // signed map as its argument. An empty map sends nothing, and the script's result is
            // ignored.
            String script = String.format("(function(n,d){var o=window,f=window;n.split('.').forEach(function(p){o=f;f=f[p];});f.call(o,d);})(%s,%s)",
                    new Gson().toJson(callbackFunction), GsonUtils.toJson(datas));
            web3.evaluateJavascript(script, value -> {
            });

        }
    }

    @Override
    public void showSignError(String message) {
        LogUtils.error(message);
    }

    @Override
    public void showTransactionSent(Transaction transaction) {
        LogUtils.debug("hash = " + transaction.getHash());
        // Reports the hash against the last transaction request seen by onSignTransaction.
        web3.onSignTransactionSuccessful(pendingTransaction, transaction.getHash());
    }

    @Override
    public void showTransactionError(String message) {
        LogUtils.error(message);
        showToast(message);
        // Shows the error and cancels the pending transaction on the page.
        web3.onSignCancel(pendingTransaction);
    }

    /**
     * Used by the message confirmation timer; it reopens the same flag as unlockSigning.
     */
    private void unlockSigningDelayed() {
        canSign = true;
    }

    private void unlockSigning() {
        canSign = true;
    }

    @Override
    public void onSignTypedMessage(EthereumTypedMessage message) {
        // Typed messages are refused at once, with no popup.
        web3.onSignCancel(message);
        LogUtils.debug("onSignTypedMessage");
    }

    public class JsBridge {
        @JavascriptInterface
        public String onCall(String text) {
            LogUtils.debug("action = " + text);
            Action action = new Gson().fromJson(text, Action.class);
            // Called on the page's bridge thread; popups and the web view need the UI thread.
            runOnUiThread(() -> {
                switch (action.type) {
                    case "signTxs" : {
                        // The callback name is stored before the batch is checked, so it is
                        // replaced even when the batch turns out empty.
                        callbackFunction = action.funcName;
                        List<H5SignTransaction> datas = GsonUtils.fromJson(action.data, new TypeToken<List<H5SignTransaction>>() {}.getType());
                        if(null != datas && !datas.isEmpty() && null != datas.get(0)) {
                            // The first transaction's chainId must equal the current network's. On
                            // a mismatch the user picks a wallet and network, matched the same way
                            // as in onWalletNetworkSelected, and the page reloads without retrying
                            // the batch. On a match the whole batch is confirmed as one message
                            // built from the first transaction's recipient and the DApp's href.
                            if (network.chainId != Integer.valueOf(datas.get(0).chainId)) {
                                new XPopup.Builder(DAppWebActivity.this)
                                        .enableDrag(false)
                                        .asCustom(new NetworkSelectPopup<>(DAppWebActivity.this, getString(R.string.network_select), wallets, walletIndex, networkIndex, (wallet1, network1) -> {
                                            for (int i = 0; i < wallets.size(); i++) {
                                                if (wallet1.getName().equals(wallets.get(i).getName())) {
                                                    walletIndex = i;
                                                    wallet = wallets.get(walletIndex);
                                                }
                                            }

                                            for (int i = 0; i < AppConstants.NETWORKS.size(); i++) {
                                                if (network1.name.equals(AppConstants.NETWORKS.get(i).name)) {
                                                    networkIndex = i;
                                                    network = AppConstants.NETWORKS.get(networkIndex);
                                                }
                                            }

                                            loadPage(true);
                                        })).show();
                            } else {
                                EthereumMessage message1 = new EthereumMessage(datas.get(0).to, dApp.href, 0, true);
                                showSignMessageConfirm(message1, datas);
                            }
                        }
                    }
                }
            });

            return "";
        }
    }

}
