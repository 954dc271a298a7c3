package com.just.agentweb;

import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's WebCreator (not served): hands out the web view it made.
 */
public interface WebCreator {

    WebView getWebView();
}
