// Stand-in for CheckVersionLib's ForceUpdateListener (com.allenliu.versionchecklib, not served by any registry here).
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    /** The user declined an update that must be installed. */
    void onShouldForceUpdate();
}
