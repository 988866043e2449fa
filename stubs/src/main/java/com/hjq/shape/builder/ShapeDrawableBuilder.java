// Stand-in for ShapeView's ShapeDrawableBuilder (com.github.getActivity:ShapeView, not served by any registry here).
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Colours the view's background: a GradientDrawable background (for example a shape drawable set
 * with android:background) is recoloured in place, keeping its corners; any other background is
 * replaced by a plain GradientDrawable. XML shape_* attributes are not read.
 */
public class ShapeDrawableBuilder {
    private final View view;
    private Integer solidColor;
    private Integer strokeColor;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public void intoBackground() {
        Drawable background = view.getBackground();
        GradientDrawable drawable = background instanceof GradientDrawable
                ? (GradientDrawable) background.mutate() : new GradientDrawable();
        if (solidColor != null) {
            drawable.setColor(solidColor);
        }
        if (strokeColor != null) {
            int width = Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
            drawable.setStroke(width, strokeColor);
        }
        view.setBackground(drawable);
    }
}
