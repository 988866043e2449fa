// Stand-in for SmartRefreshLayout 1.x (old package; not served by any registry here): the layout
// interface the 1.x listeners hand back. Only the (obfuscated) members the code calls, each mapped
// onto the served 2.x SmartRefreshLayout (com.scwang.smart.*):
// q = setRefreshHeader, c = setRefreshFooter, g = setOnRefreshListener, h = setOnLoadMoreListener,
// e = finishRefresh(delay), i = finishLoadMore(delay), d = setEnableRefresh, b = setEnableLoadMore,
// a = setEnableAutoLoadMore, r = setEnableLoadMoreWhenContentNotFull, K = setEnableOverScrollBounce.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout q(RefreshHeader header);

    RefreshLayout c(RefreshFooter footer);

    RefreshLayout g(OnRefreshListener listener);

    RefreshLayout h(OnLoadMoreListener listener);

    RefreshLayout e(int delayed);

    RefreshLayout i(int delayed);

    RefreshLayout d(boolean enabled);

    RefreshLayout b(boolean enabled);

    RefreshLayout a(boolean enabled);

    RefreshLayout r(boolean enabled);

    RefreshLayout K(boolean enabled);
}
