/*
 * Shows any URL passed in the "url" extra in a bridge WebView, with the share row hidden and the
 * activity registered with the app's AppManager. The back key moves through page history before it
 * closes the screen.
 */
package com.selvovel.healthlittle.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.webkit.WebChromeClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.selvovel.healthlittle.app.config.AppManager;
import com.selvovel.healthlittle.R;

public class WebActivity extends AppCompatActivity {

    private BridgeWebView webView;

    /**
     * This static helper puts the URL under "url", the key that onCreate reads. Its signature
     * differs from Activity.getIntent(), so the call in onCreate still reaches the instance
     * method.
     */
    public static Intent getIntent(Context context, String url) {
        return new Intent(context, WebActivity.class).putExtra("url", url);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The share row in the shared layout is hidden on this screen.
        findViewById(R.id.rl_share).setVisibility(android.view.View.GONE);
        AppManager.sAppManager.addActivity(this);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        String url = getIntent().getStringExtra("url");
        webView=findViewById(R.id.webview);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new BridgeWebViewClient(webView));
        webView.getSettings().setTextZoom(100);
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
    {
        // Back goes one page back when there is web history and otherwise finishes the activity,
        // consuming the key either way. Other keys return false.
        if(keyCode== android.view.KeyEvent.KEYCODE_BACK ){
            if(webView!=null){
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }else {
                    finish();
                    return  true;
                }

            }
        }

        return false;
    }
}
