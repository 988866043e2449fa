/*
 * Binds the item_patient layout: a LinearLayout root with five required children, namely two
 * ImageViews, one RelativeLayout and two TextViews. Both inflate overloads pass the inflated root
 * to bind. bind resolves each id in turn and throws a NullPointerException naming the first absent
 * one, so the private constructor only ever receives non-null views.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

/**
 * No public constructor, so bind is the sole way in, and a built instance always has all five
 * views.
 */
public final class ItemPatientBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field is assigned once, after bind has confirmed the view exists.
     */
    @NonNull public final ImageView ivAvatar;
    @NonNull public final RelativeLayout rlTor;
    @NonNull public final ImageView tor;
    @NonNull public final TextView tv1;
    @NonNull public final TextView tv2;

    private ItemPatientBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivAvatar,
            @NonNull RelativeLayout rlTor,
            @NonNull ImageView tor,
            @NonNull TextView tv1,
            @NonNull TextView tv2
    ) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.rlTor = rlTor;
        this.tor = tor;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPatientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPatientBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // parent only supplies layout params here; with attachToParent true it must be non-null,
        // since addView is called on it directly.
        View root = inflater.inflate(R.layout.item_patient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPatientBinding bind(@NonNull View rootView) {
        // Reusing one id variable lets each throw report the id that was just checked, in the
        // order ivAvatar, rl_tor, tor, tv1, tv2.
        int id;
        id = R.id.ivAvatar;
        ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
            throw missingId(rootView, id);
        }

        // The resource id is rl_tor, and the field is rlTor; renaming the id in the layout would
        // break this lookup at compile time, because R.id.rl_tor would no longer exist.
        id = R.id.rl_tor;
        RelativeLayout rlTor = ViewBindings.findChildViewById(rootView, id);
        if (rlTor == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tor;
        ImageView tor = ViewBindings.findChildViewById(rootView, id);
        if (tor == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tv1;
        TextView tv1 = ViewBindings.findChildViewById(rootView, id);
        if (tv1 == null) {
            throw missingId(rootView, id);
        }

        id = R.id.tv2;
        TextView tv2 = ViewBindings.findChildViewById(rootView, id);
        if (tv2 == null) {
            throw missingId(rootView, id);
        }

        // A root that is not a LinearLayout fails at this cast with ClassCastException, and only
        // after all five lookups succeed.
        return new ItemPatientBinding((LinearLayout) rootView, ivAvatar, rlTor, tor, tv1, tv2);
    }

    /**
     * Returned, not thrown, so each site reads as an explicit throw. The name reads like
     * "com.selvovel.healthlittle:id/rl_tor".
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View root, int id) {
        // An id with no resource entry makes getResourceName throw Resources.NotFoundException
        // instead of returning a name.
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
