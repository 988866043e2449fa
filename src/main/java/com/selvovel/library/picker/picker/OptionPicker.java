/*
 * Shows the given items as one NumberPicker column in a WheelPicker dialog and reports the chosen
 * position and text on confirm. Items are stored as strings, and the wheel's value is the index
 * into that list, which starts at 0 and is set before the wheel exists or on it afterwards.
 */
package com.selvovel.library.picker.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of options; the listener gets the chosen index and its text.
 */
public class OptionPicker extends WheelPicker {
    private final List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    private NumberPicker wheel;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        for (String item : items) {
            this.items.add(item);
        }
    }

    /**
     * A null list gives no items. Elements go through String.valueOf, so a null element shows as
     * "null".
     */
    public OptionPicker(Activity activity, List<?> items) {
        super(activity);
        if (items != null) {
            for (Object item : items) {
                this.items.add(String.valueOf(item));
            }
        }
    }

    /**
     * Out-of-range values are ignored, including the -1 that setSelectedItem passes for an unknown
     * item. After the first show, the wheel moves as well.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            if (wheel != null) wheel.setValue(index);
        }
    }

    public void setSelectedItem(String item) {
        setSelectedIndex(items.indexOf(item));
    }

    public int getSelectedIndex() {
        // Once the wheel exists, its current value reflects the user's scrolling, so it is read
        // directly.
        return wheel != null ? wheel.getValue() : selectedIndex;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = makeWheel();
        setWheelValues(wheel, items.toArray(new String[0]));
        wheel.setValue(selectedIndex);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        // With no items the wheel shows one blank row, and confirm reports nothing.
        if (onOptionPickListener != null && !items.isEmpty()) {
            int index = getSelectedIndex();
            onOptionPickListener.onOptionPicked(index, items.get(index));
        }
    }

    public static abstract class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }
}
