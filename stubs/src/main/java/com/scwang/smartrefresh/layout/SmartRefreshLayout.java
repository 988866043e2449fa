// Stand-in for SmartRefreshLayout 1.x (old package; not served by any registry here): the served
// 2.x com.scwang.smart.refresh.layout.SmartRefreshLayout, plus the 1.x RefreshLayout members the
// code calls (see api.RefreshLayout for what each obfuscated name does).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        super.setRefreshHeader(header);
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        super.setRefreshFooter(footer);
        return this;
    }

    @Override
    public SmartRefreshLayout q(RefreshHeader header) {
        return setRefreshHeader(header);
    }

    @Override
    public SmartRefreshLayout c(RefreshFooter footer) {
        return setRefreshFooter(footer);
    }

    @Override
    public SmartRefreshLayout g(OnRefreshListener listener) {
        setOnRefreshListener(layout -> listener.onRefresh(this));
        return this;
    }

    @Override
    public SmartRefreshLayout h(OnLoadMoreListener listener) {
        setOnLoadMoreListener(layout -> listener.onLoadMore(this));
        return this;
    }

    @Override
    public SmartRefreshLayout e(int delayed) {
        finishRefresh(delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout i(int delayed) {
        finishLoadMore(delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout d(boolean enabled) {
        setEnableRefresh(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout b(boolean enabled) {
        setEnableLoadMore(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout a(boolean enabled) {
        setEnableAutoLoadMore(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout r(boolean enabled) {
        setEnableLoadMoreWhenContentNotFull(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout K(boolean enabled) {
        setEnableOverScrollBounce(enabled);
        return this;
    }
}
