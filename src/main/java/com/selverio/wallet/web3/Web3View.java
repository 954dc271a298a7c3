/*
 * Hosts web pages that get a web3 provider and sends their signing requests to the app. The host
 * must set the activity, chain id, node URL, wallet address and listeners before pages load; the
 * activity matters most, because every bridge call and every answer runs through it. A page calls
 * one of the @JavascriptInterface methods, which hands a request object to the matching listener
 * on the UI thread. Later the host calls onSign*Successful or onSignCancel with that same object,
 * and its callback id routes the answer back to the page's waiting callback.
 */
package com.selverio.wallet.web3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selverio.wallet.R;
import com.selverio.wallet.data.entity.walletconnect.EthereumMessage;
import com.selverio.wallet.data.entity.walletconnect.EthereumTypedMessage;
import com.selverio.wallet.data.entity.walletconnect.Signable;
import com.selverio.wallet.web3.entity.Address;
import com.selverio.wallet.web3.entity.Web3Transaction;

import org.json.JSONObject;
import org.web3j.utils.Numeric;

import java.io.InputStream;
import java.math.BigInteger;
import java.util.Scanner;

/**
 * A WebView whose pages get the wallet's web3 provider (res/raw/web3_provider.js) with the account,
 * chain id and node set here. The provider answers accounts and chain itself, sends other reads to
 * the node, and asks for signatures through this view's JavaScript interface "Web3Bridge"; the
 * listeners decide on the UI thread, and the answer goes back to the page's callback.
 */
public class Web3View extends WebView {

    /**
     * Static, so all instances share one copy, read from the raw resource on the first injection.
     */
    private static String providerScript;

    private Activity activity;
    /**
     * This and the next two fields are read at each injection, so a change only reaches the page
     * at its next page start or finish.
     */
    private int chainId;
    private String rpcUrl;
    private Address walletAddress;
    private WebViewClient webViewClient;

    private OnSignMessageListener onSignMessageListener;
    private OnSignPersonalMessageListener onSignPersonalMessageListener;
    private OnSignTransactionListener onSignTransactionListener;
    private OnSignTypedMessageListener onSignTypedMessageListener;

    public Web3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The page sees this object as window.Web3Bridge, and only the @JavascriptInterface
        // methods below can be called through it.
        addJavascriptInterface(this, "Web3Bridge");
        // The call goes to super because this class's own setWebViewClient only stores a delegate.
        // Web3Client therefore stays the real client and injection keeps happening.
        super.setWebViewClient(new Web3Client());
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setChainId(int chainId) {
        this.chainId = chainId;
    }

    public void setRpcUrl(String rpcUrl) {
        this.rpcUrl = rpcUrl;
    }

    public void setWalletAddress(Address walletAddress) {
        this.walletAddress = walletAddress;
    }

    /** The client is asked first about every link; the provider goes in on every page. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // The client is kept as a delegate instead of replacing Web3Client, so a host's client
        // cannot switch off provider injection.
        this.webViewClient = client;
    }

    public void setOnSignMessageListener(OnSignMessageListener listener) {
        this.onSignMessageListener = listener;
    }

    public void setOnSignPersonalMessageListener(OnSignPersonalMessageListener listener) {
        this.onSignPersonalMessageListener = listener;
    }

    public void setOnSignTransactionListener(OnSignTransactionListener listener) {
        this.onSignTransactionListener = listener;
    }

    public void setOnSignTypedMessageListener(OnSignTypedMessageListener listener) {
        this.onSignTypedMessageListener = listener;
    }

    /** eth_sendTransaction: hex values; an empty recipient is a contract creation. */
    @JavascriptInterface
    public void signTransaction(int callbackId, String recipient, String value, String gasLimit, String gasPrice, String payload) {
        // Values arrive as hex strings, so "0x10" becomes 16. An empty value means zero. Empty gas
        // fields stay null for the listener to fill in.
        Web3Transaction transaction = new Web3Transaction(
                TextUtils.isEmpty(recipient) ? Address.EMPTY : new Address(recipient),
                TextUtils.isEmpty(value) ? BigInteger.ZERO : Numeric.toBigInt(value),
                TextUtils.isEmpty(gasLimit) ? null : Numeric.toBigInt(gasLimit),
                TextUtils.isEmpty(gasPrice) ? null : Numeric.toBigInt(gasPrice),
                TextUtils.isEmpty(payload) ? null : payload, callbackId);
        // JavaScript-interface calls arrive on a WebView background thread. The listener and
        // getUrl() are therefore run on the UI thread, where WebView methods must be called.
        activity.runOnUiThread(() -> onSignTransactionListener.onSignTransaction(transaction, getUrl()));
    }

    @JavascriptInterface
    public void signMessage(int callbackId, String data) {
        // The false flag here and the true flag in signPersonalMessage are the only difference
        // between the two message kinds.
        activity.runOnUiThread(() -> onSignMessageListener.onSignMessage(new EthereumMessage(data, getUrl(), callbackId, false)));
    }

    @JavascriptInterface
    public void signPersonalMessage(int callbackId, String data) {
        activity.runOnUiThread(() -> onSignPersonalMessageListener.onSignPersonalMessage(new EthereumMessage(data, getUrl(), callbackId, true)));
    }

    @JavascriptInterface
    public void signTypedMessage(int callbackId, String data) {
        // Building the typed message or handling it may throw. Any exception is sent back as the
        // page's error, so the request gets an answer; a null exception message is sent as the
        // text "null".
        activity.runOnUiThread(() -> {
            try {
                onSignTypedMessageListener.onSignTypedMessage(new EthereumTypedMessage(data, getUrl(), callbackId));
            } catch (Exception e) {
                callback(callbackId, String.valueOf(e.getMessage()), null);
            }
        });
    }

    public void onSignMessageSuccessful(Signable message, String signature) {
        callback(message.getCallbackId(), null, signature);
    }

    public void onSignTransactionSuccessful(Web3Transaction transaction, String hash) {
        callback(transaction.callbackId, null, hash);
    }

    public void onSignCancel(Signable message) {
        // A cancel reaches the page as the error string "cancelled" with a null result.
        callback(message.getCallbackId(), "cancelled", null);
    }

    public void onSignCancel(Web3Transaction transaction) {
        callback(transaction.callbackId, "cancelled", null);
    }

    /** Answers the page's request; callers may be on any thread. */
    private void callback(long callbackId, String error, String result) {
        // For example, callback(7, null, "0xab") runs
        // window.ethereum.executeCallback(7,null,"0xab").
        String script = "window.ethereum.executeCallback(" + callbackId + "," + quote(error) + "," + quote(result) + ")";
        // evaluateJavascript must run on the UI thread, which is why the success and cancel
        // methods can be called from any thread.
        activity.runOnUiThread(() -> evaluateJavascript(script, null));
    }

    private static String quote(String text) {
        // JSONObject.quote escapes quotes, backslashes and control characters into a valid
        // JavaScript string literal, while null becomes the bare literal null.
        return text == null ? "null" : JSONObject.quote(text);
    }

    private void injectProvider() {
        if (providerScript == null) {
            try (InputStream in = getResources().openRawResource(R.raw.web3_provider)) {
                // With the "\A" (start of input) delimiter the Scanner returns the whole stream as
                // one token. Any read failure becomes an IllegalStateException.
                providerScript = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // The resource text is called like a function with the address, the chain id and the node
        // URL. An unset address goes in as the string "null".
        evaluateJavascript(providerScript + "(" + quote(String.valueOf(walletAddress)) + "," + chainId + ","
                + quote(rpcUrl) + ");", null);
    }

    /**
     * The provider is evaluated at both page start and page finish, so each load runs the script
     * at least twice. Only these four callbacks reach the delegate; the others get WebViewClient's
     * default behaviour.
     */
    private class Web3Client extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            injectProvider();
            if (webViewClient != null) {
                webViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            injectProvider();
            if (webViewClient != null) {
                webViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no delegate this returns false, and the WebView loads the link itself.
            return webViewClient != null && webViewClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return webViewClient != null && webViewClient.shouldOverrideUrlLoading(view, request);
        }
    }
}
