package com.just.agentweb;

/**
 * Stand-in for AgentWeb's DefaultWebClient (not served): only the choice of how links to other
 * apps open, which the stand-in keeps in the page (it opens no other app).
 */
public class DefaultWebClient {

    public enum OpenOtherPageWays {
        ASK
    }
}
