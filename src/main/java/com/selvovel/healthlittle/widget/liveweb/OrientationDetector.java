package com.selvovel.healthlittle.widget.liveweb;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Turns a full-screen video with the device: while locked (full screen), landscape either way
 * follows the sensor; unlocked, nothing is changed.
 */
public class OrientationDetector extends OrientationEventListener {
    private final Activity mActivity;
    private boolean mLocked = false;

    public OrientationDetector(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (!mLocked || orientation == ORIENTATION_UNKNOWN) return;
        if (orientation > 45 && orientation < 135) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (orientation > 225 && orientation < 315) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
