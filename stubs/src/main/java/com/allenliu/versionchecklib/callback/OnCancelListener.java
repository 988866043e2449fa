// Stand-in for CheckVersionLib's OnCancelListener (com.allenliu.versionchecklib, not served by any registry here).
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
