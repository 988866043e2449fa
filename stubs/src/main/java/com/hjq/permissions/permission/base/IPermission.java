// Stand-in for XXPermissions' IPermission (com.github.getActivity:XXPermissions, not served by any registry here).
package com.hjq.permissions.permission.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/** One permission as the system reports it on this device's SDK level. */
public interface IPermission {

    String getPermissionName();

    boolean isGrantedPermission(Context context);

    /** Runtime permission names to ask the system for; empty for a permission granted in settings only. */
    List<String> getRequestPermissionNames();

    /** True once the system would no longer show its prompt for this permission. */
    boolean isDoNotAskAgainPermission(Activity activity);

    /** The settings page where the user can grant this permission. */
    Intent getSettingIntent(Context context);
}
