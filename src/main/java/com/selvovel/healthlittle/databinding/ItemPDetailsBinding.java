/*
 * Binds the item_p_details layout, which is a LinearLayout root holding one required TextView
 * found under the auto_name id. Both inflate overloads pass the inflated root to bind. bind checks
 * that single lookup inline instead of through a helper and then stores the root and the text view
 * as final fields.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ItemPDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView autoName;

    /**
     * Private, so the null check in bind guards every instance.
     */
    private ItemPDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView autoName) {
        this.rootView = rootView;
        this.autoName = autoName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // parent supplies layout params only; attaching is done below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_p_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPDetailsBinding bind(@NonNull View rootView) {
        int autoNameId = R.id.auto_name;
        TextView autoName = ViewBindings.findChildViewById(rootView, autoNameId);
        // A missing auto_name fails fast with the resource name, e.g.
        // "com.selvovel.healthlittle:id/auto_name".
        if (autoName == null) {
            String missing = rootView.getResources().getResourceName(autoNameId);
            throw new NullPointerException("Missing required view with ID: " + missing);
        }
        // The cast follows the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException only after auto_name was found.
        return new ItemPDetailsBinding((LinearLayout) rootView, autoName);
    }
}
