// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler, not served by any registry here): errors of the app's Rx2 requests end here and are logged.
package me.jessyan.rxerrorhandler.core;

import android.util.Log;

public class RxErrorHandler {
    public interface ResponseErrorListener {
        void handleResponseError(Throwable t);
    }

    private final ResponseErrorListener listener;

    public RxErrorHandler() {
        this(null);
    }

    public RxErrorHandler(ResponseErrorListener listener) {
        this.listener = listener;
    }

    public void handleError(Throwable t) {
        if (listener != null) {
            listener.handleResponseError(t);
        } else {
            Log.w("RxErrorHandler", "request failed", t);
        }
    }
}
