// Stand-in for XXPermissions' Permission constants (com.github.getActivity:XXPermissions, not served by any registry here).
package com.hjq.permissions;

public final class Permission {
    /** Not a manifest permission: the AppOps picture-in-picture switch (see PermissionLists). */
    public static final String PICTURE_IN_PICTURE = "android.permission.PICTURE_IN_PICTURE";

    private Permission() {
    }
}
