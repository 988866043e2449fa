// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, not served by any registry here).
package com.just.agentweb;

public class DefaultWebClient {
    /** What to do with a link to a scheme the WebView does not load (tel:, weixin:, ...). */
    public enum OpenOtherPageWays {
        /** Open it with the app that handles it. */
        DERECT,
        /** Ask the user first; the stand-in opens it like DERECT. */
        ASK,
        /** Do not open it. */
        DISALLOW
    }
}
