package com.just.agentweb;

/**
 * Stand-in for AgentWeb's chrome client (not served): the platform's WebChromeClient.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
