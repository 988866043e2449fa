/*
 * Binds the item_health_tab layout, whose root is a RelativeLayout holding two TextViews. The
 * inflate methods feed bind, which builds the binding only if both children are found by ID.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ItemHealthTabBinding implements ViewBinding
{
    private final RelativeLayout rootView;
    public final TextView tab;
    public final TextView tv;
    
    private ItemHealthTabBinding(final RelativeLayout rootView, final TextView tab, final TextView tv) {
        this.rootView = rootView;
        this.tab = tab;
        this.tv = tv;
    }
    
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
    
    public static ItemHealthTabBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    /**
     * viewGroup must be non-null when attachToParent is true. inflate is called with attachToRoot
     * false so it returns the item root itself.
     */
    public static ItemHealthTabBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.item_health_tab, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    /**
     * tab is looked up before tv, so when both are absent the message names tab.
     */
    public static ItemHealthTabBinding bind(final View view) {
        int id = R.id.tab;
        final TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tv;
            final TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                // The root is cast to RelativeLayout, so a root of another type throws
                // ClassCastException.
                return new ItemHealthTabBinding((RelativeLayout)view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
