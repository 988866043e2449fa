// Stand-in for SmartRefreshLayout 1.x (old package; not served by any registry here): the served
// 2.x classic footer under its 1.x name; `t(dp)` is the obfuscated name the code calls for
// setDrawableSize(dp).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsFooter t(float dp) {
        setDrawableSize(dp);
        return this;
    }
}
