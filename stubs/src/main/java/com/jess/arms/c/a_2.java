// Stand-in for MVPArms' ArmsUtils under the name the app calls it by ("com.jess.arms.c.a_2", me.jessyan:arms, not served by any registry here).
package com.jess.arms.c;

import com.jess.arms.utils.ArmsUtils;

public class a_2 extends ArmsUtils {
    private a_2() {
    }
}
