// Stand-in for RxLife (rxlife-rxjava3; not served by any registry here): used as
// `observable.to(RxLife.toMain(owner)).subscribe(...)`. Results are delivered on the main thread
// (a Scheduler on the main Looper's Handler), and the subscription is disposed when the owner
// reaches ON_DESTROY. A null owner only moves delivery to the main thread.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxLife {
    private static volatile Scheduler mainThread;

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(mainThread()), owner);
    }

    static Scheduler mainThread() {
        if (mainThread == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            mainThread = Schedulers.from(handler::post);
        }
        return mainThread;
    }
}
