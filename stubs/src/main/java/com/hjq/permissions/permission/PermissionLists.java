// Stand-in for XXPermissions' PermissionLists (com.github.getActivity:XXPermissions, not served by any registry here).
package com.hjq.permissions.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.Permission;
import com.hjq.permissions.permission.base.IPermission;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The permissions the app asks for. Runtime permissions are read with
 * ContextCompat.checkSelfPermission under the name that applies on this SDK level (for example
 * READ_EXTERNAL_STORAGE below Android 13); picture-in-picture, installing packages and (below
 * Android 13) notifications are read from AppOps, PackageManager and NotificationManagerCompat.
 */
public final class PermissionLists {

    /** Runtime names that have been asked for in this process (a denied one can then be "do not ask again"). */
    public static final Set<String> REQUESTED = Collections.synchronizedSet(new HashSet<>());

    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return new Runtime(Manifest.permission.CAMERA);
    }

    public static IPermission getRecordAudioPermission() {
        return new Runtime(Manifest.permission.RECORD_AUDIO);
    }

    public static IPermission getCallPhonePermission() {
        return new Runtime(Manifest.permission.CALL_PHONE);
    }

    public static IPermission getReadMediaImagesPermission() {
        return new Runtime("android.permission.READ_MEDIA_IMAGES") {
            @Override
            String nameOnThisSdk() {
                return Build.VERSION.SDK_INT >= 33 ? getPermissionName() : Manifest.permission.READ_EXTERNAL_STORAGE;
            }
        };
    }

    public static IPermission getReadMediaVisualUserSelectedPermission() {
        return new Runtime("android.permission.READ_MEDIA_VISUAL_USER_SELECTED") {
            @Override
            String nameOnThisSdk() {
                if (Build.VERSION.SDK_INT >= 34) {
                    return getPermissionName();
                }
                return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
            }
        };
    }

    public static IPermission getBluetoothConnectPermission() {
        return new Runtime("android.permission.BLUETOOTH_CONNECT") {
            @Override
            String nameOnThisSdk() {
                // Below Android 12 there is no runtime Bluetooth permission to grant.
                return Build.VERSION.SDK_INT >= 31 ? getPermissionName() : null;
            }
        };
    }

    public static IPermission getPostNotificationsPermission() {
        return new Runtime("android.permission.POST_NOTIFICATIONS") {
            @Override
            String nameOnThisSdk() {
                return Build.VERSION.SDK_INT >= 33 ? getPermissionName() : null;
            }

            @Override
            public boolean isGrantedPermission(Context context) {
                if (Build.VERSION.SDK_INT >= 33) {
                    return super.isGrantedPermission(context);
                }
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }

            @Override
            public Intent getSettingIntent(Context context) {
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            }
        };
    }

    public static IPermission getPictureInPicturePermission() {
        return new Special(Permission.PICTURE_IN_PICTURE) {
            @Override
            public boolean isGrantedPermission(Context context) {
                if (Build.VERSION.SDK_INT < 26) {
                    return false;
                }
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            }

            @Override
            public Intent getSettingIntent(Context context) {
                return new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", packageUri(context));
            }
        };
    }

    public static IPermission getRequestInstallPackagesPermission() {
        return new Special(Manifest.permission.REQUEST_INSTALL_PACKAGES) {
            @Override
            public boolean isGrantedPermission(Context context) {
                return Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
            }

            @Override
            public Intent getSettingIntent(Context context) {
                return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri(context));
            }
        };
    }

    /** The permission of this list with that name, or a plain runtime permission. */
    public static IPermission forName(String name) {
        if (Permission.PICTURE_IN_PICTURE.equals(name)) {
            return getPictureInPicturePermission();
        }
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(name)) {
            return getRequestInstallPackagesPermission();
        }
        return new Runtime(name);
    }

    static Uri packageUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    private static class Runtime implements IPermission {
        private final String name;

        Runtime(String name) {
            this.name = name;
        }

        /** The name checked and requested on this SDK level; null when nothing needs granting. */
        String nameOnThisSdk() {
            return name;
        }

        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public boolean isGrantedPermission(Context context) {
            String actual = nameOnThisSdk();
            return actual == null || ContextCompat.checkSelfPermission(context, actual) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public List<String> getRequestPermissionNames() {
            String actual = nameOnThisSdk();
            return actual == null ? Collections.emptyList() : Collections.singletonList(actual);
        }

        @Override
        public boolean isDoNotAskAgainPermission(Activity activity) {
            String actual = nameOnThisSdk();
            return actual != null && REQUESTED.contains(actual) && !isGrantedPermission(activity)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, actual);
        }

        @Override
        public Intent getSettingIntent(Context context) {
            return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri(context));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IPermission && name.equals(((IPermission) o).getPermissionName());
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Granted on a settings page only: the system has no prompt for it. */
    private abstract static class Special extends Runtime {
        Special(String name) {
            super(name);
        }

        @Override
        public List<String> getRequestPermissionNames() {
            return Collections.emptyList();
        }

        @Override
        public boolean isDoNotAskAgainPermission(Activity activity) {
            return false;
        }
    }
}
