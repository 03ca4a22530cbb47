/* Stand-in for RxLife's ObservableLife (com.rxjava.rxlife), which no registry serves: subscribes
 * with results on the main thread, disposed on ON_DESTROY of the owner or on detach of the view. */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ObservableLife<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Observable<T> upstream;
    private final LifecycleOwner owner;
    private final View view;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner, View view) {
        this.upstream = upstream;
        this.owner = owner;
        this.view = view;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, null);
    }

    /** A null onError sends errors to RxJavaPlugins, as RxJava does. */
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LifeObserver<T> observer = new LifeObserver<>(onNext, onError, owner, view);
        upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        return observer;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static final class LifeObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable, LifecycleEventObserver, View.OnAttachStateChangeListener {
        private final Consumer<? super T> onNext;
        private final Consumer<? super Throwable> onError;
        private final LifecycleOwner owner;
        private final View view;

        LifeObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                     LifecycleOwner owner, View view) {
            this.onNext = onNext;
            this.onError = onError;
            this.owner = owner;
            this.view = view;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            if (DisposableHelper.setOnce(this, d)) {
                runOnMain(this::bind);
            }
        }

        private void bind() {
            if (isDisposed()) {
                return;
            }
            if (owner != null) {
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    dispose();
                } else {
                    owner.getLifecycle().addObserver(this);
                }
            } else if (view != null) {
                view.addOnAttachStateChangeListener(this);
            }
        }

        private void unbind() {
            runOnMain(() -> {
                if (owner != null) {
                    owner.getLifecycle().removeObserver(this);
                } else if (view != null) {
                    view.removeOnAttachStateChangeListener(this);
                }
            });
        }

        @Override
        public void onNext(@NonNull T t) {
            if (isDisposed()) {
                return;
            }
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (isDisposed()) {
                RxJavaPlugins.onError(e);
                return;
            }
            lazySet(DisposableHelper.DISPOSED);
            unbind();
            if (onError == null) {
                RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
                return;
            }
            try {
                onError.accept(e);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(e, inner));
            }
        }

        @Override
        public void onComplete() {
            if (!isDisposed()) {
                lazySet(DisposableHelper.DISPOSED);
                unbind();
            }
        }

        @Override
        public void dispose() {
            if (DisposableHelper.dispose(this)) {
                unbind();
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            dispose();
        }
    }
}
