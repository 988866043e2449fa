/*
 * Binds the four views of the howmuchunit layout under a RelativeLayout root. inflate builds the
 * tree from R.layout.howmuchunit and hands the root to bind. bind finds each view by id, throws
 * naming the first one absent, and otherwise returns a binding that only holds these references.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class HowmuchunitBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as EditText, so the et_content view in this layout must be an EditText or a
     * subclass, or the lookup fails with a ClassCastException.
     */
    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTag;

    /**
     * Only bind calls this, after all four lookups have succeeded; the three TextView parameters
     * are matched by position alone.
     */
    private HowmuchunitBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
            @NonNull TextView tvCancle, @NonNull TextView tvOk, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.tvCancle = tvCancle;
        this.tvOk = tvOk;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HowmuchunitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HowmuchunitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attaching happens below, so bind receives the
        // layout's root rather than the parent.
        View root = inflater.inflate(R.layout.howmuchunit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HowmuchunitBinding bind(@NonNull View rootView) {
        int id;
        // A successful run returns from inside this block, so the lines after it run only when
        // some lookup failed.
        missingId: {
            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.tv_cancle;
            TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // Casting the root here means a root that is not a RelativeLayout fails with a
            // ClassCastException even when all four views were found.
            return new HowmuchunitBinding((RelativeLayout) rootView, etContent, tvCancle, tvOk,
                    tvTag);
        }
        // Turns the id left by the failed lookup into a name of the form package:id/entry, for
        // example one ending in ":id/tv_ok", for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
