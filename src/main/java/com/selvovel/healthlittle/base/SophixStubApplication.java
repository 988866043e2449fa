/*
 * Starts the Sophix patch SDK during attachBaseContext, ahead of any other application callback,
 * and links to BaseApplication through the SophixEntry annotation on the nested stub class.
 * onCreate only defers to the superclass.
 */
package com.selvovel.healthlittle.base;

import android.content.Context;

import androidx.annotation.Keep;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * 存根Application, 在真正的Application之前初始化阿里云热修复SDK
 */
public class SophixStubApplication extends SophixApplication {

    public final String tag = "SophixStubApplication";

    /**
     * 通过配置,  粘合该类与RealApplication
     */

    @Keep
    @SophixEntry(BaseApplication.class)
    public static class RealApplicationStub {
    }

    /**
     * Settings are applied through one chain on the shared SophixManager instance and take effect
     * when initialize() is called last.
     */
    public final void initSophix() {
        SophixManager.getInstance().setContext(this)
                .setAppVersion("8.3.4")
                .setSecretMetaData(null, null, null)
                .setEnableDebug(false)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                    }
                }).initialize();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs after super.attachBaseContext so that setContext(this) receives an application
        // whose base context is already set.
        initSophix();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
