// Stand-in for MVPArms' Preconditions under the name the app calls it by ("com.jess.arms.c.g", me.jessyan:arms, not served by any registry here).
package com.jess.arms.c;

import com.jess.arms.utils.Preconditions;

public class g extends Preconditions {
    private g() {
    }
}
