/*
 * Binds the six views of the how_dialog layout under a RelativeLayout root. inflate builds the
 * tree from R.layout.how_dialog and passes its root to bind. bind resolves each id in turn,
 * reports the first absent one by name, and otherwise creates the binding.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class HowDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup; it is the only
     * field not narrowed to a widget type.
     */
    @NonNull
    public final View center;

    /**
     * HowmuchunitBinding requires et_content to be an EditText, but here any TextView, an EditText
     * included, passes the lookup.
     */
    @NonNull
    public final TextView etContent;

    @NonNull
    public final TextView left;

    @NonNull
    public final TextView right;

    @NonNull
    public final RelativeLayout rlLeft;

    @NonNull
    public final RelativeLayout rlRight;

    private HowDialogBinding(@NonNull RelativeLayout rootView, @NonNull View center,
            @NonNull TextView etContent, @NonNull TextView left, @NonNull TextView right,
            @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlRight) {
        this.rootView = rootView;
        this.center = center;
        this.etContent = etContent;
        this.left = left;
        this.right = right;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HowDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HowDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is asked for, so the value given to bind is
        // the layout's own root; addView below does the attaching.
        View root = inflater.inflate(R.layout.how_dialog, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HowDialogBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first absent view; the error names only that
        // one.
        missingId: {
            id = R.id.center;
            View center = ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            id = R.id.et_content;
            TextView etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.left;
            TextView left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }

            id = R.id.right;
            TextView right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.rl_left;
            RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the child lookups alone do not check its class.
            return new HowDialogBinding((RelativeLayout) rootView, center, etContent, left, right,
                    rlLeft, rlRight);
        }
        // The id left by the failed lookup becomes a readable name such as one ending in
        // ":id/rl_left" for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
