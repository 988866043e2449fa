// Stand-in for CircleDialog's builder as the app names it in one place (com.mylhyl:circleDialog, not served by any registry here; shipped name "com.mylhyl.circledialog.b_2.a_2").
package com.mylhyl.circledialog.b_2;

import com.mylhyl.circledialog.CircleDialog;

public class a_2 extends CircleDialog.Builder {
}
