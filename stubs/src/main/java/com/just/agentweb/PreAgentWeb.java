// Stand-in for AgentWeb's PreAgentWeb (com.just.agentweb, not served by any registry here).
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /** Loads the url (nothing when it is null or empty) and hands back the AgentWeb. */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            agentWeb.getWebView().loadUrl(url);
        }
        return agentWeb;
    }
}
