// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served by any registry here): no density adaption; the system density stays.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {
    private AutoSize() {
    }

    /** The real library rescales the display density to its design width; here the density is left as the system set it. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
    }
}
