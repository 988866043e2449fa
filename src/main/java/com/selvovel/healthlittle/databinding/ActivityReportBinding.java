/*
 * Binds the activity_report layout to typed fields for its five required child views: a
 * RelativeLayout, a RecyclerView, a SmartRefreshLayout, a SearchLayout and a TitleBarLayout. Both
 * inflate overloads end in bind. bind looks each view up by resource ID and calls the private
 * constructor only after every lookup has succeeded. A missing view, or a root that is not a
 * LinearLayout, makes bind throw, so a binding that is returned never has a null field.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.widget.SearchLayout;
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityReportBinding implements ViewBinding {
    /**
     * Root of the layout, private and reached through getRoot; it is the same view that was passed
     * to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout empty;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SearchLayout sl;

    @NonNull
    public final TitleBarLayout titleBar;

    /**
     * Private, so every instance is built by bind, which has already checked that each argument
     * was found.
     */
    private ActivityReportBinding(@NonNull LinearLayout rootView,
                                  @NonNull RelativeLayout empty, @NonNull RecyclerView recyclerview,
                                  @NonNull SmartRefreshLayout refreshLayout, @NonNull SearchLayout sl,
                                  @NonNull TitleBarLayout titleBar) {
        this.rootView = rootView;
        this.empty = empty;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
        this.sl = sl;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout parameters are not resolved against any container, and the
     * view is not attached anywhere.
     */
    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so that inflate returns the new
        // layout root rather than parent. parent is only used to build layout params, and
        // attaching happens on the next lines.
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order: empty, recyclerview, refreshLayout, sl, then title_bar. If
     * several views are absent, only the first one in that order is named in the exception.
     */
    @NonNull
    public static ActivityReportBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view; id then holds its resource ID.
        int id;
        missingId: {
            id = R.id.empty;
            RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.sl;
            SearchLayout sl = ViewBindings.findChildViewById(rootView, id);
            if (sl == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with ClassCastException, not with the missing-view message.
            return new ActivityReportBinding((LinearLayout) rootView, empty, recyclerview,
                    refreshLayout, sl, titleBar);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message names the view rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
