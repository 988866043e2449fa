// Stand-in for AgentWeb's WebLifeCycle (com.just.agentweb, not served by any registry here).
package com.just.agentweb;

public interface WebLifeCycle {
    void onPause();

    void onResume();

    void onDestroy();
}
