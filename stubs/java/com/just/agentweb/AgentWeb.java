package com.just.agentweb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb (not served): a WebView in the given container, with the given clients,
 * JavaScript on, and an error view (whose button reloads) when the page fails to load. The
 * progress indicator is not drawn. Only the members the app calls.
 */
public class AgentWeb {

    /**
     * Only STRICT_CHECK exists here, while AgentWeb's enum also has DEFAULT_CHECK; setSecurityType
     * below ignores the value in any case.
     */
    public enum SecurityType {
        STRICT_CHECK
    }

    final WebView webView;
    private final ViewGroup container;
    private int errorLayoutId;
    private int reloadViewId;
    private View errorView;

    private AgentWeb(Activity activity, ViewGroup container, ViewGroup.LayoutParams params) {
        this.container = container;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        container.addView(webView, params);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Goes back in the page's history; false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                container.removeView(webView);
                webView.destroy();
            }
        };
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    /**
     * An errorLayoutId of 0 means no error view was set. A shown error view is not added again
     * until its reload button removes it.
     */
    void showErrorView() {
        if (errorLayoutId == 0 || errorView != null) {
            return;
        }
        errorView = LayoutInflater.from(container.getContext()).inflate(errorLayoutId, container, false);
        container.addView(errorView);
        errorView.findViewById(reloadViewId).setOnClickListener(v -> {
            container.removeView(errorView);
            errorView = null;
            webView.reload();
        });
    }

    /** The one builder of the stand-in: every step of AgentWeb's builder chain. */
    public static class AgentBuilder {
        private final Activity activity;
        private AgentWeb agentWeb;
        private WebChromeClient chromeClient;
        private WebViewClient webViewClient;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup container, ViewGroup.LayoutParams params) {
            agentWeb = new AgentWeb(activity, container, params);
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int height) {
            return this;
        }

        /** Links of unknown schemes stay unopened here. */
        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutId, int reloadViewId) {
            agentWeb.errorLayoutId = layoutId;
            agentWeb.reloadViewId = reloadViewId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        /**
         * Ignored here, whereas AgentWeb uses this to choose how links to other pages are opened.
         * Pages load as the WebView and its client decide.
         */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (chromeClient != null) {
                agentWeb.webView.setWebChromeClient(chromeClient);
            }
            if (webViewClient != null) {
                webViewClient.agentWeb = agentWeb;
                agentWeb.webView.setWebViewClient(webViewClient);
            }
            return new PreAgentWeb(agentWeb);
        }
    }
}
