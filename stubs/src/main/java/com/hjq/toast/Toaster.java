// Stand-in for Toaster (com.github.getActivity:Toaster, not served by any registry here): shows android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A custom view set with setView must hold a TextView; the one with id android:id/message is used,
 * else the first TextView found. Toasts are shown on the main thread.
 */
public final class Toaster {
    private static Application application;
    private static int layoutId;
    private static int gravity = -1;
    private static Toast current;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setView(int id) {
        layoutId = id;
    }

    public static void setGravity(int g) {
        gravity = g;
    }

    public static void showLong(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("Toaster.init(application) was not called");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(text));
        }
    }

    private static void showNow(CharSequence text) {
        if (current != null) {
            current.cancel();
        }
        Toast toast;
        if (layoutId != 0) {
            toast = new Toast(application);
            View view = LayoutInflater.from(application).inflate(layoutId, null);
            TextView message = view.findViewById(android.R.id.message);
            if (message == null) {
                message = firstTextView(view);
            }
            if (message != null) {
                message.setText(text);
            }
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(application, text, Toast.LENGTH_LONG);
        }
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        current = toast;
        toast.show();
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
