// Stand-in for JsBridge's WebViewClient of a BridgeWebView (com.github.lzyzsd:jsbridge, not served by any registry here; the app calls it by its shipped name "c").
package com.github.lzyzsd.jsbridge;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps http(s) links inside the BridgeWebView. */
public class c extends WebViewClient {
    private final BridgeWebView webView;

    public c(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        return !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }
}
