// Stand-in for BaseRecyclerViewAdapterHelper (not served in the 2.x API the code uses): the obfuscated
// adapter type the code names (implemented by BaseQuickAdapter) and its item click listener a_3,
// registered with BaseQuickAdapter.a(listener).
package com.chad.library.a.a;

import android.view.View;

public interface a_2 {
    interface a_3 {
        void a(a_2 adapter, View view, int position);
    }
}
