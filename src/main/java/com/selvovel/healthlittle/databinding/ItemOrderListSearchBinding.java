/*
 * Wraps one inflated item_order_list_search layout and gives typed, non-null access to its
 * LinearLayout root and twenty-one required child views. Unlike ItemOrderListBinding, it has no
 * line view; the remaining field names and types match that class. inflate always funnels into
 * bind, which resolves the ids one by one and stops with an exception at the first gap. The object
 * is created only once every lookup has returned a view. It holds no state beyond these
 * references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

/**
 * Only bind can build an instance because the constructor is private, so a reference to this class
 * always means every listed view was found.
 */
public final class ItemOrderListSearchBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind fixes it to LinearLayout, so an item layout whose root
     * has another class fails at that cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Final and non-null by construction: bind throws before the constructor runs if any of these
     * views is missing.
     */
    @NonNull public final TextView btn;
    @NonNull public final TextView fund;
    @NonNull public final LinearLayout ll1;
    @NonNull public final LinearLayout ll2;
    @NonNull public final LinearLayout ll3;
    @NonNull public final LinearLayout ll4;
    @NonNull public final LinearLayout ll5;
    @NonNull public final LinearLayout ll6;
    @NonNull public final LinearLayout ll7;
    @NonNull public final LinearLayout ll8;
    @NonNull public final TextView name;
    @NonNull public final RelativeLayout rl;
    @NonNull public final TextView status;

    @NonNull public final TextView tv1;
    @NonNull public final TextView tv2;
    @NonNull public final TextView tv3;
    @NonNull public final TextView tv4;
    @NonNull public final TextView tv5;
    @NonNull public final TextView tv6;
    @NonNull public final TextView tv7;
    @NonNull public final TextView tv8;

    /**
     * The arguments are matched by position, not by name; several views share a class, so a
     * reordered call still compiles but binds the wrong views.
     */
    private ItemOrderListSearchBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView btn,
            @NonNull TextView fund,
            @NonNull LinearLayout ll1,
            @NonNull LinearLayout ll2,
            @NonNull LinearLayout ll3,
            @NonNull LinearLayout ll4,
            @NonNull LinearLayout ll5,
            @NonNull LinearLayout ll6,
            @NonNull LinearLayout ll7,
            @NonNull LinearLayout ll8,
            @NonNull TextView name,
            @NonNull RelativeLayout rl,
            @NonNull TextView status,
            @NonNull TextView tv1,
            @NonNull TextView tv2,
            @NonNull TextView tv3,
            @NonNull TextView tv4,
            @NonNull TextView tv5,
            @NonNull TextView tv6,
            @NonNull TextView tv7,
            @NonNull TextView tv8
    ) {
        this.rootView = rootView;
        this.btn = btn;
        this.fund = fund;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.ll4 = ll4;
        this.ll5 = ll5;
        this.ll6 = ll6;
        this.ll7 = ll7;
        this.ll8 = ll8;
        this.name = name;
        this.rl = rl;
        this.status = status;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderListSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root carries no parent-derived layout
        // params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderListSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // parent is passed only so that it can build layout params for the root; with attachToRoot
        // false, inflate returns the item root itself, which is what bind expects.
        View root = inflater.inflate(R.layout.item_order_list_search, parent, false);
        // When the flag is true, parent must not be null, because addView is called on it
        // directly; the view joins the parent before bind has checked its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderListSearchBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup so that missingId receives exactly the id that
        // failed; because the checks are ordered, only the first absent view is named, even if
        // later ones are absent too.
        int id;
        id = R.id.btn;
        // findChildViewById returns a generic type that is cast on assignment, so a view of a
        // different class under R.id.btn gives ClassCastException rather than the missing-view
        // message.
        TextView btn = ViewBindings.findChildViewById(rootView, id);
        if (btn == null) {
            throw missingId(rootView, id);
        }
        id = R.id.fund;
        TextView fund = ViewBindings.findChildViewById(rootView, id);
        if (fund == null) {
            throw missingId(rootView, id);
        }
        id = R.id.ll1;
        LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
        if (ll1 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.ll2;
        LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
        if (ll2 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.ll3;
        LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
        if (ll3 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.ll4;
        LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
        if (ll4 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.ll5;
        LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
        if (ll5 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.ll6;
        LinearLayout ll6 = ViewBindings.findChildViewById(rootView, id);
        if (ll6 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.ll7;
        LinearLayout ll7 = ViewBindings.findChildViewById(rootView, id);
        if (ll7 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.ll8;
        LinearLayout ll8 = ViewBindings.findChildViewById(rootView, id);
        if (ll8 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw missingId(rootView, id);
        }
        id = R.id.rl;
        RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
        if (rl == null) {
            throw missingId(rootView, id);
        }
        id = R.id.status;
        TextView status = ViewBindings.findChildViewById(rootView, id);
        if (status == null) {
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
        id = R.id.tv3;
        TextView tv3 = ViewBindings.findChildViewById(rootView, id);
        if (tv3 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.tv4;
        TextView tv4 = ViewBindings.findChildViewById(rootView, id);
        if (tv4 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.tv5;
        TextView tv5 = ViewBindings.findChildViewById(rootView, id);
        if (tv5 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.tv6;
        TextView tv6 = ViewBindings.findChildViewById(rootView, id);
        if (tv6 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.tv7;
        TextView tv7 = ViewBindings.findChildViewById(rootView, id);
        if (tv7 == null) {
            throw missingId(rootView, id);
        }
        id = R.id.tv8;
        TextView tv8 = ViewBindings.findChildViewById(rootView, id);
        if (tv8 == null) {
            throw missingId(rootView, id);
        }

        // Runs only when none of the twenty-one lookups returned null.
        return new ItemOrderListSearchBinding((LinearLayout) rootView, btn, fund,
                ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, name, rl, status,
                tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8);
    }

    /**
     * Returned rather than thrown so call sites spell out the throw. Resolving the name gives text
     * like "com.selvovel.healthlittle:id/name" instead of an opaque integer.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View root, int id) {
        // If the id itself has no resource entry, getResourceName throws
        // Resources.NotFoundException, which replaces the intended NullPointerException.
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
