// Stand-in for Alibaba Sophix hot-fix (com.taobao.sophix, Aliyun repository only, native): no patch
// server exists here, so no patch is ever loaded; the stub-Application hand-over to the real one works.
package com.taobao.sophix;

import android.app.Application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Put on a nested class of the SophixApplication subclass; names the app's real Application. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<? extends Application> value();
}
