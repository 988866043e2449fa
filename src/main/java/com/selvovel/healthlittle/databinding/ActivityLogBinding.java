/*
 * Wraps the views of the activity_log layout in one object, so callers reach them through typed
 * final fields instead of repeated lookups. Both inflate methods end in bind, and bind can also
 * take a root that was inflated elsewhere. bind looks up seven child views by resource id in a
 * fixed order. It builds the object only when every one of them is present; otherwise it throws
 * and no instance exists.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;

public final class ActivityLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout isempty;

    @NonNull
    public final LinearLayout llYear;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tip;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView year;

    @NonNull
    public final TextView yy;

    private ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout isempty,
            @NonNull LinearLayout llYear, @NonNull RecyclerView rv, @NonNull TextView tip,
            @NonNull TitleBarLayout titleBar, @NonNull TextView year, @NonNull TextView yy) {
        this.rootView = rootView;
        this.isempty = isempty;
        this.llYear = llYear;
        this.rv = rv;
        this.tip = tip;
        this.titleBar = titleBar;
        this.year = year;
        this.yy = yy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no parent LayoutParams and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout root rather
        // than the parent, while a given parent still supplies layout params. Attaching happens
        // afterwards through addView, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.isempty;
            // findChildViewById searches the descendants of rootView, not rootView itself, and the
            // first null result ends the sequence.
            RelativeLayout isempty = ViewBindings.findChildViewById(rootView, id);
            if (isempty == null) {
                break missingId;
            }

            id = R.id.ll_year;
            LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
            if (llYear == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.year;
            TextView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            id = R.id.yy;
            TextView yy = ViewBindings.findChildViewById(rootView, id);
            if (yy == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a LinearLayout.
            return new ActivityLogBinding((LinearLayout) rootView, isempty, llYear, rv, tip,
                    titleBar, year, yy);
        }
        // This line is reached only by a break. For example, if isempty and ll_year are found but
        // rv is not, id still holds R.id.rv and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
