// Stand-in for AgentWeb's library R class (com.just.agentweb, not served by any registry here): only the ids the app reads, pointing at framework resources.
package com.just.agentweb;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int white = android.R.color.white;

        private color() {
        }
    }
}
