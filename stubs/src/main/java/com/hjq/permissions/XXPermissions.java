// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served by any registry here): asks the system through the host activity's ActivityResultRegistry.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * request(): permissions already granted are reported at once. Otherwise the runtime ones are
 * asked for with ActivityResultContracts.RequestMultiplePermissions on the context's
 * ComponentActivity (which calls ActivityCompat.requestPermissions and receives the host's
 * onRequestPermissionsResult); the callback then gets the grant state as the system reports it.
 * Settings-only permissions (picture-in-picture, installing packages) and hosts that are no
 * ComponentActivity get the current state without a prompt.
 */
public final class XXPermissions {
    private static final AtomicInteger KEYS = new AtomicInteger();

    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions permissions(List<IPermission> list) {
        permissions.addAll(list);
        return this;
    }

    /** The real library skips its manifest checks here; nothing to skip. */
    public XXPermissions unchecked() {
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<IPermission> asked = new ArrayList<>(permissions);
        Set<String> names = new LinkedHashSet<>();
        for (IPermission p : asked) {
            if (!p.isGrantedPermission(context)) {
                names.addAll(p.getRequestPermissionNames());
            }
        }
        ComponentActivity activity = findActivity(context);
        // With nothing left to ask for, or with no ComponentActivity up the context's wrapper
        // chain, the callback gets the current grant state and no prompt is shown, whereas the
        // real library shows its request through an Activity.
        if (names.isEmpty() || activity == null) {
            report(asked, callback);
            return;
        }
        PermissionLists.REQUESTED.addAll(names);
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register(
                "XXPermissions#" + KEYS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    holder[0].unregister();
                    report(asked, callback);
                });
        holder[0].launch(names.toArray(new String[0]));
    }

    private void report(List<IPermission> asked, OnPermissionCallback callback) {
        Runnable answer = () -> {
            List<IPermission> granted = new ArrayList<>();
            List<IPermission> denied = new ArrayList<>();
            for (IPermission p : asked) {
                (p.isGrantedPermission(context) ? granted : denied).add(p);
            }
            callback.onResult(granted, denied);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            answer.run();
        } else {
            new Handler(Looper.getMainLooper()).post(answer);
        }
    }

    private static ComponentActivity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof ComponentActivity) {
                return (ComponentActivity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static boolean isGrantedPermission(Context context, IPermission permission) {
        return permission.isGrantedPermission(context);
    }

    public static boolean isGrantedPermissions(Context context, List<IPermission> list) {
        for (IPermission p : list) {
            if (!p.isGrantedPermission(context)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (!PermissionLists.forName(name).isGrantedPermission(context)) {
                return false;
            }
        }
        return true;
    }

    /** True when one of the permissions was asked for and the system will not prompt for it again. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<IPermission> list) {
        for (IPermission p : list) {
            if (p.isDoNotAskAgainPermission(activity)) {
                return true;
            }
        }
        return false;
    }

    public static void startPermissionActivity(Activity activity, List<IPermission> list) {
        Intent intent = list.isEmpty()
                ? new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.parse("package:" + activity.getPackageName()))
                : list.get(0).getSettingIntent(activity);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.parse("package:" + activity.getPackageName())));
        }
    }

    public static void startPermissionActivity(Activity activity, String... names) {
        List<IPermission> list = new ArrayList<>();
        for (String name : Arrays.asList(names)) {
            list.add(PermissionLists.forName(name));
        }
        startPermissionActivity(activity, list);
    }
}
