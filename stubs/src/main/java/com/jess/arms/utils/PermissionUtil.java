// Stand-in for MVPArms' PermissionUtil (me.jessyan:arms, not served by any registry here), with the shipped name the app calls (a).
package com.jess.arms.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Collections;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /** The phone-call permission (the app's only caller places a call): success, or failure with it. */
    public static void a(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
            if (granted) {
                callback.onRequestPermissionSuccess();
            } else {
                callback.onRequestPermissionFailure(Collections.singletonList(Manifest.permission.CALL_PHONE));
            }
        }, errorHandler::handleError);
    }
}
