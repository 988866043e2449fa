/*
 * Base for dialogs anchored at the bottom of the screen, with a cancel, title and confirm bar
 * above a content view that the subclass makes. The constructor sets up the Dialog window. The
 * first show builds the content through makeContentView, which calls makeCenterView, and later
 * shows reuse it. Bar colours and text sizes, the wheel text style and topPadding are read while
 * that content is built, so set them before the first show. Subclasses make and refill
 * NumberPicker columns with makeWheel and setWheelValues. The confirm button calls onSubmit and
 * then dismisses.
 */
package com.selvovel.library.picker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Bottom dialog with a cancel / title / confirm bar over one or more wheel columns
 * (android.widget.NumberPicker). Subclasses build the columns and report the choice on confirm.
 */
public abstract class WheelPicker {
    /**
     * Context for every view the picker creates.
     */
    protected final Activity activity;
    protected final Dialog dialog;

    protected int textColor = Color.BLACK;
    protected int textSize = 16;
    protected int dividerColor = Color.parseColor("#CECECE");
    protected int submitTextColor = Color.parseColor("#2684FF");
    protected int cancelTextColor = Color.parseColor("#999999");
    protected int topLineColor = Color.parseColor("#CECECE");
    protected int titleTextColor = Color.BLACK;
    protected int submitTextSize = 15;
    protected int cancelTextSize = 15;
    protected int titleTextSize = 15;
    protected CharSequence titleText = "";
    protected float lineSpaceMultiplier = 2.0f;
    protected int offset = 3;
    protected int shadowColor = Color.WHITE;
    protected int shadowAlpha = 100;
    protected boolean cycleDisable = true;
    protected boolean useWeight = true;
    protected int topPadding = 0;

    /**
     * Set after the first build so show never builds or calls makeCenterView twice.
     */
    private boolean built = false;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // Requested before any content is set, as the window requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity and a transparent window background, so only the white root layout is
            // visible.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The columns, built once, on the first show.
     */
    protected abstract View makeCenterView();

    /**
     * Called when the confirm button is tapped, before the dialog closes.
     */
    protected abstract void onSubmit();

    public Window getWindow() {
        return dialog.getWindow();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        if (!built) {
            dialog.setContentView(makeContentView(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            built = true;
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        int pad = toPx(15);
        top.setPadding(pad, pad, pad, pad);
        TextView cancel = makeText("取消", cancelTextColor, cancelTextSize);
        // Cancel closes without calling onSubmit.
        cancel.setOnClickListener(v -> dismiss());
        TextView title = makeText(titleText, titleTextColor, titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = makeText("确定", submitTextColor, submitTextSize);
        // The choice is reported before the dialog closes.
        submit.setOnClickListener(v -> {
            onSubmit();
            dismiss();
        });
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(submit);
        root.addView(top);

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        // Separator one pixel tall, full width, under the bar.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        View center = makeCenterView();
        // topPadding is in pixels and replaces any padding the centre view already had.
        center.setPadding(0, topPadding, 0, 0);
        root.addView(center, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView makeText(CharSequence text, int color, int sizeSp) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return tv;
    }

    /**
     * A wheel column styled from this picker's settings.
     */
    protected NumberPicker makeWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        // Blocks focus on the wheel's inner text field, so values change only by scrolling and no
        // keyboard opens.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker text colour and size setters exist only from Android Q. Older versions keep
        // the platform look. setTextSize takes pixels, so textSize is converted from sp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(textColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    /**
     * Replaces the values of a wheel; an empty list shows one blank row.
     */
    protected void setWheelValues(NumberPicker wheel, String[] values) {
        // An empty array would give a max value of -1, so one blank row stands in.
        String[] shown = values.length == 0 ? new String[]{""} : values;
        // Clearing the old displayed values first stops NumberPicker from reading the previous,
        // possibly shorter, array while the min and max change.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        // Wrapping needs cycling turned on and more than two entries. A two-entry column never
        // wraps.
        wheel.setWrapSelectorWheel(!cycleDisable && shown.length > 2);
    }

    protected int toPx(float dp) {
        // Rounds to the nearest pixel. 15dp at density 2.75 is 41.25, plus 0.5 gives 41.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public int getSubmitTextColor() {
        return submitTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public int getTopLineColor() {
        return topLineColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public int getSubmitTextSize() {
        return submitTextSize;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public void setTitleText(CharSequence titleText) {
        // A null title becomes "", so the title view never gets null.
        this.titleText = titleText == null ? "" : titleText;
    }

    public void setLineSpaceMultiplier(float lineSpaceMultiplier) {
        this.lineSpaceMultiplier = lineSpaceMultiplier;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
    }

    public void setShadowColor(int color, int alpha) {
        this.shadowColor = color;
        this.shadowAlpha = alpha;
    }

    public boolean isCycleDisable() {
        return cycleDisable;
    }

    public boolean getCycleDisable() {
        return cycleDisable;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }
}
