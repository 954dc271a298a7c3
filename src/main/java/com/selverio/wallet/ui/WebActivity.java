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

import com.just.agentweb.d_2;
import com.just.agentweb.f1;
import com.just.agentweb.w0;
import com.selverio.wallet.R;
import com.selverio.wallet.base.BaseActivity;
import com.selverio.wallet.util.LogUtils;

/**
 * Shows a web page whose address and heading come from the intent extras "url" and "title".
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webContainer)
    FrameLayout webContainer;
    private d_2 agentWeb;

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
        // Back finishes the activity only when agentWeb.c() returns false.
        if(!agentWeb.c()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate so the fields are already set if the base
        // class's creation path reaches initListeners.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // agentWeb is assigned only in setupAgentWeb, so these lifecycle calls rely on
        // initListeners having already run.
        agentWeb.p().a();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        agentWeb.p().b();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.p().onResume();
        super.onResume();
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A null or empty title shows as blank until the page reports its own title.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        setupAgentWeb();
    }

    private void setupAgentWeb() {
        agentWeb = d_2.u(this)
                .P(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .a(getResources().getColor(R.color.line_color), 2)
                .b()
                .c(R.layout.item_web_error, R.id.btRefresh)
                .e(d_2.g_2.STRICT_CHECK)
                .d(com.just.agentweb.q.d_2.ASK)
                .f(new w0() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // The page's title replaces the one passed in the intent.
                        tvTitle.setText(title);
                    }
                })
                .g(new f1() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Each finished page load dismisses the popup.
                        dismissPopup();
                    }

                    // WebResourceRequest.getUrl needs API 21.
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        // Every request URL is logged, and the default result is returned, so
                        // loading is unchanged.
                        LogUtils.log("url = " + request.getUrl().toString());
                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .a()
                .b()
                .a(url);

        // Turns off the over-scroll effect on the web view.
        agentWeb.o().a().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    }

}
