/*
 * Holds typed references to the nine views that the home_item layout places under a LinearLayout
 * root. inflate builds the tree from R.layout.home_item and gives its root to bind. bind looks up
 * each view by id, throws with the name of the first id it cannot find, and otherwise creates the
 * binding through the private constructor.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;

public final class HomeItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view that bind was given, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView agency;

    @NonNull
    public final TextView conversationUnread;

    /**
     * A LinearLayout with id root, found below the top view. Since the lookup never matches the
     * top view itself, this is a different object from rootView and from what getRoot returns.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView singImage;

    @NonNull
    public final TextView singMoney;

    @NonNull
    public final TextView singName;

    @NonNull
    public final TextView singState;

    @NonNull
    public final TextView singTime;

    @NonNull
    public final TextView singType;

    /**
     * Called only from bind, with arguments in the same order as the fields and lookups; the many
     * TextView parameters are matched by position only.
     */
    private HomeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView agency,
            @NonNull TextView conversationUnread, @NonNull LinearLayout root,
            @NonNull ImageView singImage, @NonNull TextView singMoney, @NonNull TextView singName,
            @NonNull TextView singState, @NonNull TextView singTime, @NonNull TextView singType) {
        this.rootView = rootView;
        this.agency = agency;
        this.conversationUnread = conversationUnread;
        this.root = root;
        this.singImage = singImage;
        this.singMoney = singMoney;
        this.singName = singName;
        this.singState = singState;
        this.singTime = singTime;
        this.singType = singType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, but attaching happens separately, so
        // bind always gets the layout's root and never the parent.
        View root = inflater.inflate(R.layout.home_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the view it was
        // seeking; success returns from inside the block.
        missingId: {
            id = R.id.agency;
            TextView agency = ViewBindings.findChildViewById(rootView, id);
            if (agency == null) {
                break missingId;
            }

            id = R.id.conversation_unread;
            TextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
            if (conversationUnread == null) {
                break missingId;
            }

            // This id is searched for only among descendants, so a layout whose top LinearLayout
            // carries id root and has no inner view with that id would fail here.
            id = R.id.root;
            LinearLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.sing_image;
            ImageView singImage = ViewBindings.findChildViewById(rootView, id);
            if (singImage == null) {
                break missingId;
            }

            id = R.id.sing_money;
            TextView singMoney = ViewBindings.findChildViewById(rootView, id);
            if (singMoney == null) {
                break missingId;
            }

            id = R.id.sing_name;
            TextView singName = ViewBindings.findChildViewById(rootView, id);
            if (singName == null) {
                break missingId;
            }

            id = R.id.sing_state;
            TextView singState = ViewBindings.findChildViewById(rootView, id);
            if (singState == null) {
                break missingId;
            }

            id = R.id.sing_time;
            TextView singTime = ViewBindings.findChildViewById(rootView, id);
            if (singTime == null) {
                break missingId;
            }

            id = R.id.sing_type;
            TextView singType = ViewBindings.findChildViewById(rootView, id);
            if (singType == null) {
                break missingId;
            }

            // The cast needs the top view to be a LinearLayout; for any other class it throws
            // ClassCastException, even though all lookups passed.
            return new HomeItemBinding((LinearLayout) rootView, agency, conversationUnread, root,
                    singImage, singMoney, singName, singState, singTime, singType);
        }
        // Converts the failing id to its full resource name for the message, for example one
        // ending in ":id/sing_time" when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
