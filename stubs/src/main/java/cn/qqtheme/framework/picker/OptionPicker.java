// Stand-in for AndroidPicker's OptionPicker (cn.qqtheme.framework:WheelPicker, not served by any registry here): an android.app.AlertDialog with a single-choice list.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * show() lists the options with the selected one checked; OK reports the checked option. g(..)
 * and R(..), which the app calls by the library's shipped names, and setCycleDisable change
 * nothing in a list.
 */
public class OptionPicker {
    private final Activity activity;
    private final String[] items;
    private int selectedIndex;
    private boolean canceledOnTouchOutside = true;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setCycleDisable(boolean disable) {
    }

    public void g(int a, int b) {
    }

    public void R(int value) {
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final int[] checked = {selectedIndex >= 0 && selectedIndex < items.length ? selectedIndex : 0};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, checked[0], (d, which) -> checked[0] = which)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null && items.length > 0) {
                        listener.onOptionPicked(checked[0], items[checked[0]]);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public abstract static class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }
}
