package com.just.agentweb;

/**
 * Stand-in for AgentWeb's PreAgentWeb (not served): the built AgentWeb before its first page.
 */
public class PreAgentWeb {

    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.webView.loadUrl(url);
        return agentWeb;
    }
}
