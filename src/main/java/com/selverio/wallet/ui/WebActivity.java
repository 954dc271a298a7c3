/*
 * Shows one web page in an AgentWeb view inside webContainer, taking the page url and an optional
 * title from the launching intent. The title bar starts with the intent title and is replaced by
 * each title the page reports. The WebView's pause, resume and destroy are forwarded from the
 * activity's own callbacks. Back navigates the page's history and closes the activity only when
 * there is no history left.
 */
package com.selverio.wallet.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.util.LogUtils;

public class WebActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webContainer)
    FrameLayout webContainer;
    private AgentWeb agentWeb;

    private String url;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void handleBack() {
        // Back finishes the activity only when the page has no history to go back to.
        if(!agentWeb.back()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, because initListeners needs them. agentWeb,
        // which onPause, onResume and onDestroy use, is assigned only in setupAgentWeb.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Tears down the WebView before the activity's own onDestroy runs.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A missing or empty title extra shows empty text rather than null.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        setupAgentWeb();
    }

    private void setupAgentWeb() {
        // Fills webContainer at full size with a progress indicator of height 2 in line_color. On
        // a main-frame error it shows item_web_error with btRefresh as the click target. It also
        // uses strict security checks and asks before opening other pages.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.line_color), 2)
                .interceptUnkownUrl()
                .setMainFrameErrorView(R.layout.item_web_error, R.id.btRefresh)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Replaces the intent title with the page's own title whenever the page
                        // reports one.
                        tvTitle.setText(title);
                    }
                })
                .setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Runs after every page finish, including later navigations inside the
                        // view.
                        dismissPopup();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        // Logs each URL the page requests, then leaves loading to the default
                        // handling.
                        LogUtils.log("url = " + request.getUrl().toString());
                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);

        // Disables the overscroll effect on the WebView.
        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    }

}
