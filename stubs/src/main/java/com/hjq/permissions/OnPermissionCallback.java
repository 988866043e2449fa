// Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions, not served by any registry here).
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionCallback {
    /** Called once with the permissions as the system reports them after the request. */
    void onResult(List<IPermission> granted, List<IPermission> denied);
}
