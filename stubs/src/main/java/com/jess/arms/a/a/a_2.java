// Stand-in for MVPArms' AppComponent under the name the app calls it by ("com.jess.arms.a.a.a_2", me.jessyan:arms, not served by any registry here).
package com.jess.arms.a.a;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.c;

public interface a_2 extends AppComponent {
    /** The image loader, as imageLoader(). */
    c jd();
}
