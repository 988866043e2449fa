/*
 * Binds the item_physical layout: a LinearLayout root with one ImageView and two TextViews reached
 * through typed fields. The inflate methods pass their result to bind, which builds the binding
 * only when all three children are found.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ItemPhysicalBinding implements ViewBinding
{
    private final LinearLayout rootView;
    public final ImageView imOff;
    public final TextView tvCategoryName;
    public final TextView tvTitle;
    
    private ItemPhysicalBinding(final LinearLayout rootView, final ImageView imOff, final TextView tvCategoryName, final TextView tvTitle) {
        this.rootView = rootView;
        this.imOff = imOff;
        this.tvCategoryName = tvCategoryName;
        this.tvTitle = tvTitle;
    }
    
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
    
    public static ItemPhysicalBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * attachToRoot is always false, so inflate returns the item's root and not viewGroup. When
     * attachToParent is true, viewGroup must be non-null for addView.
     */
    public static ItemPhysicalBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.item_physical, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * Lookups run in the order im_off, tv_category_name, tv_title. Each one is nested in the
     * previous null check, so the first absent view stops the chain.
     */
    public static ItemPhysicalBinding bind(final View view) {
        // id is reassigned before each lookup. If tv_category_name is absent, id holds that ID
        // when the throw runs.
        int id = R.id.im_off;
        final ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tv_category_name;
            final TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tv_title;
                final TextView textView2 = ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    // Casts the root to LinearLayout, so a root of another type throws
                    // ClassCastException.
                    return new ItemPhysicalBinding((LinearLayout)view, imageView, textView, textView2);
                }
            }
        }
        // getResourceName turns the failing int ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
