/*
 * Wraps one inflated item_order_list layout and gives typed, non-null access to its LinearLayout
 * root and the twenty-two child views that layout must contain. Both inflate overloads hand the
 * inflated root to bind. bind looks up each required id under that root, throws on the first one
 * it cannot find, and only then calls the private constructor, so a built instance never holds a
 * null field. The object keeps only these final references and neither reads nor changes what the
 * views show.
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
 * The constructor is private, so every instance comes from bind; getRoot meets the ViewBinding
 * contract by returning the root that was inflated or passed in.
 */
public final class ItemOrderListBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts its argument to that class; a root of another class
     * throws ClassCastException, but only after all child lookups have passed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is set once, from a lookup that bind has already checked for null, so
     * callers need no null checks.
     */
    @NonNull public final TextView btn;
    @NonNull public final TextView fund;
    @NonNull public final View line;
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
     * The parameters are positional and many share a type, so two swapped arguments of the same
     * class would still compile and bind the wrong views; keep this order in step with the call in
     * bind.
     */
    private ItemOrderListBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView btn,
            @NonNull TextView fund,
            @NonNull View line,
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
        this.line = line;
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
    public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root detached, with no layout params
        // from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is always false here, but parent is still passed so that it can supply
        // layout params; attaching by hand below keeps the return value the item root rather than
        // the parent, and bind needs the item root.
        View root = inflater.inflate(R.layout.item_order_list, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly; the root
        // is attached before bind runs, so a failing bind leaves it inside the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderListBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup, so each throw reports the id just checked;
        // checks run in field order, so with btn and fund both absent the message names only btn.
        int id;
        id = R.id.btn;
        // The generic return is cast to the declared local type, so a view of another class under
        // this id throws ClassCastException here instead of the missing-id error.
        TextView btn = ViewBindings.findChildViewById(rootView, id);
        if (btn == null) {
            throw missingId(rootView, id);
        }
        id = R.id.fund;
        TextView fund = ViewBindings.findChildViewById(rootView, id);
        if (fund == null) {
            throw missingId(rootView, id);
        }
        id = R.id.line;
        View line = ViewBindings.findChildViewById(rootView, id);
        if (line == null) {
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

        // Reached only after all twenty-two lookups succeed.
        return new ItemOrderListBinding((LinearLayout) rootView, btn, fund, line,
                ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, name, rl, status,
                tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8);
    }

    /**
     * Builds the exception instead of throwing it, so each call site reads as an explicit throw.
     * The message carries the full resource name, e.g. "com.selvovel.healthlittle:id/tv3" for
     * R.id.tv3, rather than the bare integer.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View root, int id) {
        // getResourceName throws Resources.NotFoundException for an id it cannot resolve, and that
        // exception would surface instead of the NullPointerException.
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
