/*
 * Binds the nine views of the activity_login layout to public final fields of one immutable
 * object: four TextViews, two EditTexts, two ImageViews and a LinearLayout. The three-argument
 * inflate creates the layout and passes its root to bind, and bind may also be given a root
 * inflated elsewhere. All nine lookups must succeed before the constructor runs, so every view
 * field of a returned instance is non-null.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * This field is private and is exposed only through getRoot, which the ViewBinding interface
     * requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btCode;

    @NonNull
    public final TextView btLogin;

    @NonNull
    public final EditText edLogin;

    @NonNull
    public final EditText etCode;

    @NonNull
    public final ImageView imAcct;

    @NonNull
    public final LinearLayout llAcct;

    @NonNull
    public final TextView release;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final ImageView weixin;

    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btCode,
            @NonNull TextView btLogin, @NonNull EditText edLogin, @NonNull EditText etCode,
            @NonNull ImageView imAcct, @NonNull LinearLayout llAcct, @NonNull TextView release,
            @NonNull TextView tvTips, @NonNull ImageView weixin) {
        this.rootView = rootView;
        this.btCode = btCode;
        this.btLogin = btLogin;
        this.edLogin = edLogin;
        this.etCode = etCode;
        this.imAcct = imAcct;
        this.llAcct = llAcct;
        this.release = release;
        this.tvTips = tvTips;
        this.weixin = weixin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout attributes on the XML root have no parent to produce
        // LayoutParams from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the returned view is the layout root. When
        // attachToParent is true, the root is then added as the last child of parent, which must
        // not be null.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.bt_code;
            // Each step assigns id before searching, so on a miss the break carries the id of the
            // exact view that failed.
            TextView btCode = ViewBindings.findChildViewById(rootView, id);
            if (btCode == null) {
                break missingId;
            }

            id = R.id.bt_login;
            TextView btLogin = ViewBindings.findChildViewById(rootView, id);
            if (btLogin == null) {
                break missingId;
            }

            id = R.id.ed_login;
            EditText edLogin = ViewBindings.findChildViewById(rootView, id);
            if (edLogin == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.im_acct;
            ImageView imAcct = ViewBindings.findChildViewById(rootView, id);
            if (imAcct == null) {
                break missingId;
            }

            id = R.id.ll_acct;
            LinearLayout llAcct = ViewBindings.findChildViewById(rootView, id);
            if (llAcct == null) {
                break missingId;
            }

            id = R.id.release;
            TextView release = ViewBindings.findChildViewById(rootView, id);
            if (release == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.weixin;
            ImageView weixin = ViewBindings.findChildViewById(rootView, id);
            if (weixin == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Several neighbours
            // share a type (btCode and btLogin are both TextView, edLogin and etCode are both
            // EditText), so swapping them would still compile.
            return new ActivityLoginBinding((LinearLayout) rootView, btCode, btLogin, edLogin,
                    etCode, imAcct, llAcct, release, tvTips, weixin);
        }
        // getResourceName turns the numeric id into a package:type/entry string; for example, a
        // missing tv_tips gives a message ending in id/tv_tips.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
