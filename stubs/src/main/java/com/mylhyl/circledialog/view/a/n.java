// Stand-in for CircleDialog's input confirm listener (com.mylhyl:circleDialog, not served by any registry here; the app calls it by its shipped name "com.mylhyl.circledialog.view.a.n").
package com.mylhyl.circledialog.view.a;

import android.view.View;

public interface n {
    /** The confirm button was pressed with this input; return true to close the dialog. */
    boolean a(String text, View v);
}
