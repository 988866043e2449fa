/*
 * Gives typed access to the title bar and the two image views of the activity_log_see layout. Both
 * inflate overloads inflate the layout without attaching it, optionally add it to the parent, and
 * hand the root to bind. bind looks up the three views in order and either returns a binding that
 * holds them or throws, naming the first missing id.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityLogSeeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final TitleBarLayout titleBar;

    private ActivityLogSeeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
            @NonNull ImageView iv2, @NonNull TitleBarLayout titleBar) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogSeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogSeeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, this returns the inflated root rather than the parent,
        // and that root is what bind expects to search and cast.
        View root = inflater.inflate(R.layout.activity_log_see, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogSeeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Lookups run iv1, then iv2, then title_bar. If iv1 is present but iv2 is absent, id
            // is left as R.id.iv2 when the block is exited.
            id = R.id.iv1;
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; otherwise the cast throws before any binding is
            // returned.
            return new ActivityLogSeeBinding((LinearLayout) rootView, iv1, iv2, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
