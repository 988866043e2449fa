// Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): puts a WebView (with a progress line) into the given parent and loads the url.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * with(activity).setAgentWebParent(parent, index, params)...createAgentWeb().ready().go(url):
 * a FrameLayout holding a WebView (JavaScript and DOM storage on) and a thin progress bar is added
 * to the parent; http(s) links stay in the WebView, other schemes are opened with the app that
 * handles them unless OpenOtherPageWays.DISALLOW; a main-frame load error shows the error layout,
 * and a tap on it (or on its view with the click id) reloads. The security type is recorded only.
 */
public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(WebView webView) {
        this.webView = webView;
        this.webLifeCycle = new WebLifeCycle() {
            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public WebView getWebView() {
        return webView;
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
            return new CommonBuilder(activity, parent, index, params);
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final int index;
        private final ViewGroup.LayoutParams params;
        private int indicatorColor = -1;
        private int indicatorHeightDp = 3;
        private boolean indicator;
        /**
         * The security type is stored, but nothing in this stub reads it, so STRICT_CHECK changes
         * nothing here; in AgentWeb it tightens the checks on JavaScript interfaces added to the
         * page.
         */
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        private boolean interceptUnknownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, int index, ViewGroup.LayoutParams params) {
            this.activity = activity;
            this.parent = parent;
            this.index = index;
            this.params = params;
        }

        /** A progress line of that colour (-1: the default blue) and height in dp. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            indicator = true;
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        /** Links of unknown schemes that no app handles are dropped instead of shown as an error page. */
        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            ProgressBar progress = null;
            if (indicator) {
                progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                progress.setMax(100);
                if (indicatorColor != -1) {
                    progress.setProgressTintList(android.content.res.ColorStateList.valueOf(indicatorColor));
                } else {
                    progress.setProgressTintList(android.content.res.ColorStateList.valueOf(Color.parseColor("#1aad19")));
                }
                int height = Math.max(1, Math.round(indicatorHeightDp * activity.getResources().getDisplayMetrics().density));
                frame.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
                progress.setVisibility(View.GONE);
            }
            final ProgressBar bar = progress;
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (bar != null) {
                        bar.setProgress(newProgress);
                        bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    }
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String scheme = request.getUrl().getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        return false;
                    }
                    // Here ASK opens the handling app at once, just as DERECT does; AgentWeb asks
                    // the user first before leaving the page.
                    if (openOtherPageWays != DefaultWebClient.OpenOtherPageWays.DISALLOW) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                            return true;
                        } catch (ActivityNotFoundException e) {
                            return interceptUnknownUrl;
                        }
                    }
                    return true;
                }
            });

            if (index < 0 || index > parent.getChildCount()) {
                parent.addView(frame, params);
            } else {
                parent.addView(frame, index, params);
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }
}
