/*
 * Holds typed references to the named views of the activity_main layout. These are a LinearLayout,
 * a FrameLayout, and five groups (Contact, Home, My, Session, Study), each made of a
 * RelativeLayout, an ImageView and a TextView. The layout also has an unread TextView, a GSY video
 * player and a plain View. inflate creates the layout and delegates to bind, which resolves twenty
 * views one at a time before calling the constructor. A single missing id aborts the whole bind
 * with a NullPointerException, so callers get either a fully populated binding or none. Unlike the
 * other bindings here, the root is a RelativeLayout.
 */
package com.selvovel.healthlittle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvovel.healthlittle.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomNavigationView;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ImageView mContactIv;

    @NonNull
    public final RelativeLayout mContactRl;

    @NonNull
    public final TextView mContactTv;

    @NonNull
    public final ImageView mHomeIv;

    @NonNull
    public final RelativeLayout mHomeRl;

    @NonNull
    public final TextView mHomeTv;

    @NonNull
    public final ImageView mMyIv;

    @NonNull
    public final RelativeLayout mMyRl;

    @NonNull
    public final TextView mMyTv;

    @NonNull
    public final ImageView mSessionIv;

    @NonNull
    public final RelativeLayout mSessionRl;

    @NonNull
    public final TextView mSessionTv;

    @NonNull
    public final ImageView mStudyIv;

    @NonNull
    public final RelativeLayout mStudyRl;

    @NonNull
    public final TextView mStudyTv;

    @NonNull
    public final TextView unread;

    /**
     * The layout must declare StandardGSYVideoPlayer or a subclass under video_player; otherwise
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;

    /**
     * Because this is declared as a plain View, any view type under view_main_deliver satisfies
     * the lookup.
     */
    @NonNull
    public final View viewMainDeliver;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * each argument was found.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomNavigationView, @NonNull FrameLayout contentLayout,
            @NonNull ImageView mContactIv, @NonNull RelativeLayout mContactRl,
            @NonNull TextView mContactTv, @NonNull ImageView mHomeIv,
            @NonNull RelativeLayout mHomeRl, @NonNull TextView mHomeTv, @NonNull ImageView mMyIv,
            @NonNull RelativeLayout mMyRl, @NonNull TextView mMyTv,
            @NonNull ImageView mSessionIv, @NonNull RelativeLayout mSessionRl,
            @NonNull TextView mSessionTv, @NonNull ImageView mStudyIv,
            @NonNull RelativeLayout mStudyRl, @NonNull TextView mStudyTv, @NonNull TextView unread,
            @NonNull StandardGSYVideoPlayer videoPlayer, @NonNull View viewMainDeliver) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.contentLayout = contentLayout;
        this.mContactIv = mContactIv;
        this.mContactRl = mContactRl;
        this.mContactTv = mContactTv;
        this.mHomeIv = mHomeIv;
        this.mHomeRl = mHomeRl;
        this.mHomeTv = mHomeTv;
        this.mMyIv = mMyIv;
        this.mMyRl = mMyRl;
        this.mMyTv = mMyTv;
        this.mSessionIv = mSessionIv;
        this.mSessionRl = mSessionRl;
        this.mSessionTv = mSessionTv;
        this.mStudyIv = mStudyIv;
        this.mStudyRl = mStudyRl;
        this.mStudyTv = mStudyTv;
        this.unread = unread;
        this.videoPlayer = videoPlayer;
        this.viewMainDeliver = viewMainDeliver;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root stays unattached and its layout attributes cannot become
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so this returns the inflated root that bind must receive. If
        // the parent were returned instead, bind would search the wrong tree and cast the parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // parent must be non-null here, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.bottomNavigationView;
            // Lookups follow the field order, so when several views are missing the message names
            // only the earliest in this sequence. For example, if both mHomeIv and unread are
            // absent, it names mHomeIv.
            LinearLayout bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.mContactIv;
            ImageView mContactIv = ViewBindings.findChildViewById(rootView, id);
            if (mContactIv == null) {
                break missingId;
            }

            id = R.id.mContactRl;
            RelativeLayout mContactRl = ViewBindings.findChildViewById(rootView, id);
            if (mContactRl == null) {
                break missingId;
            }

            id = R.id.mContactTv;
            TextView mContactTv = ViewBindings.findChildViewById(rootView, id);
            if (mContactTv == null) {
                break missingId;
            }

            id = R.id.mHomeIv;
            ImageView mHomeIv = ViewBindings.findChildViewById(rootView, id);
            if (mHomeIv == null) {
                break missingId;
            }

            id = R.id.mHomeRl;
            RelativeLayout mHomeRl = ViewBindings.findChildViewById(rootView, id);
            if (mHomeRl == null) {
                break missingId;
            }

            id = R.id.mHomeTv;
            TextView mHomeTv = ViewBindings.findChildViewById(rootView, id);
            if (mHomeTv == null) {
                break missingId;
            }

            id = R.id.mMyIv;
            ImageView mMyIv = ViewBindings.findChildViewById(rootView, id);
            if (mMyIv == null) {
                break missingId;
            }

            id = R.id.mMyRl;
            RelativeLayout mMyRl = ViewBindings.findChildViewById(rootView, id);
            if (mMyRl == null) {
                break missingId;
            }

            id = R.id.mMyTv;
            TextView mMyTv = ViewBindings.findChildViewById(rootView, id);
            if (mMyTv == null) {
                break missingId;
            }

            id = R.id.mSessionIv;
            ImageView mSessionIv = ViewBindings.findChildViewById(rootView, id);
            if (mSessionIv == null) {
                break missingId;
            }

            id = R.id.mSessionRl;
            RelativeLayout mSessionRl = ViewBindings.findChildViewById(rootView, id);
            if (mSessionRl == null) {
                break missingId;
            }

            id = R.id.mSessionTv;
            TextView mSessionTv = ViewBindings.findChildViewById(rootView, id);
            if (mSessionTv == null) {
                break missingId;
            }

            id = R.id.mStudyIv;
            ImageView mStudyIv = ViewBindings.findChildViewById(rootView, id);
            if (mStudyIv == null) {
                break missingId;
            }

            id = R.id.mStudyRl;
            RelativeLayout mStudyRl = ViewBindings.findChildViewById(rootView, id);
            if (mStudyRl == null) {
                break missingId;
            }

            id = R.id.mStudyTv;
            TextView mStudyTv = ViewBindings.findChildViewById(rootView, id);
            if (mStudyTv == null) {
                break missingId;
            }

            id = R.id.unread;
            TextView unread = ViewBindings.findChildViewById(rootView, id);
            if (unread == null) {
                break missingId;
            }

            id = R.id.video_player;
            // The generic return type is inferred from this declaration. A view of another class
            // under video_player therefore throws ClassCastException here instead of breaking out
            // of the block.
            StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.view_main_deliver;
            View viewMainDeliver = ViewBindings.findChildViewById(rootView, id);
            if (viewMainDeliver == null) {
                break missingId;
            }

            // The twenty views and the root are passed by position. Many neighbours share a type,
            // so reordered arguments would compile yet put views in the wrong fields.
            return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigationView,
                    contentLayout, mContactIv, mContactRl, mContactTv, mHomeIv, mHomeRl, mHomeTv,
                    mMyIv, mMyRl, mMyTv, mSessionIv, mSessionRl, mSessionTv, mStudyIv, mStudyRl,
                    mStudyTv, unread, videoPlayer, viewMainDeliver);
        }
        // This line is reached only through a break, with id holding the failed lookup;
        // getResourceName expands it into the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
