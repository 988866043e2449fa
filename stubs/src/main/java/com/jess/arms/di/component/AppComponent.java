// Stand-in for MVPArms' AppComponent (me.jessyan:arms, not served by any registry here): the app-wide objects, without Dagger.
package com.jess.arms.di.component;

import android.app.Application;

import com.jess.arms.http.imageloader.c;
import com.jess.arms.integration.AppManager;

public interface AppComponent {
    Application application();

    AppManager appManager();

    c imageLoader();
}
