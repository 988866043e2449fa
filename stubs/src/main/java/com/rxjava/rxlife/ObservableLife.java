// Stand-in for RxLife (rxlife-rxjava3; not served by any registry here): what
// `.to(RxLife.toMain(owner))` returns. subscribe(...) subscribes upstream and disposes that
// subscription when the owner's lifecycle reaches ON_DESTROY (or at once if it already has).
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, Functions.EMPTY_ACTION);
    }

    private Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        if (owner == null) {
            return upstream.subscribe(onNext, onError, onComplete);
        }
        Binding binding = new Binding(owner);
        Disposable d = upstream
                .doFinally(binding::unbind)
                .subscribe(onNext, onError, onComplete);
        binding.bind(d);
        return d;
    }

    /** Disposes one subscription on ON_DESTROY; removed again when the subscription ends. */
    private static final class Binding implements LifecycleEventObserver {
        private final LifecycleOwner owner;
        private final Handler main = new Handler(Looper.getMainLooper());
        private Disposable disposable;

        Binding(LifecycleOwner owner) {
            this.owner = owner;
        }

        void bind(Disposable d) {
            disposable = d;
            onMain(() -> {
                if (d.isDisposed()) return;
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    d.dispose();
                } else {
                    owner.getLifecycle().addObserver(this);
                }
            });
        }

        void unbind() {
            onMain(() -> owner.getLifecycle().removeObserver(this));
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.getLifecycle().removeObserver(this);
                if (disposable != null) disposable.dispose();
            }
        }

        private void onMain(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) r.run();
            else main.post(r);
        }
    }
}
