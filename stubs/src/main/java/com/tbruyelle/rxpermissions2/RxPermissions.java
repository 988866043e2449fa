// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry here): asks through the XXPermissions stand-in.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One item: true when every permission is granted after the system was asked. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.<Boolean>create(emitter -> {
            List<IPermission> list = new ArrayList<>();
            for (String name : permissions) {
                list.add(PermissionLists.forName(name));
            }
            XXPermissions.with(activity).permissions(list).request((granted, denied) -> {
                emitter.onNext(denied.isEmpty());
                emitter.onComplete();
            });
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
