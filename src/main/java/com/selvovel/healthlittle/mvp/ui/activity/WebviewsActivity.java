/*
 * Shows a single result page in a bridge WebView, built from AppConfig.baseUrl and three intent
 * extras. The back key walks the page history first and closes the screen only when there is no
 * history left.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.di.component.DaggerWebviewsComponent;
import com.selvovel.healthlittle.mvp.contract.WebviewsContract;
import com.selvovel.healthlittle.mvp.presenter.WebviewsPresenter;

public class WebviewsActivity extends BaseActivity<WebviewsPresenter> implements WebviewsContract.WebviewsView {

    private BridgeWebView webView;
    /**
     * All three extras are put into the query string as they are, with no encoding. A missing
     * extra becomes the text "null" through string concatenation.
     */
    private String type;
    private String res_id;
    private String t_openid;


    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerWebviewsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_webviews;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        Intent intent = getIntent();
        res_id= intent.getStringExtra("res_id");
        type = intent.getStringExtra("type");
        t_openid = intent.getStringExtra("t_openid");

        webView = findViewById(R.id.webview);
        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());
        // The bridge WebViewClient is bound to this view so that bridge messages from the page
        // reach the WebView.
        webView.setWebViewClient(new BridgeWebViewClient(webView));
        WebSettings ws = webView.getSettings();
        // The text zoom is fixed at 100 percent, so the system font size does not rescale the
        // page.
        ws.setTextZoom(100);
        webView.loadUrl(AppConfig.baseUrl+"clinicapp/xinli/word.php/Result/self_action?viewToWord=3&res_id="+res_id+"&is_type="+type+"&t_openid="+t_openid);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
    {
        // Back goes one page back when there is web history and otherwise finishes the activity;
        // either way the key is consumed. Other keys return false.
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
