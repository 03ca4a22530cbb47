/* Stand-in for RxLife's RxConverter (com.rxjava.rxlife), which no registry serves: turns an
 * Observable into an ObservableLife bound to a lifecycle owner or a view. */
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>> {
    private final LifecycleOwner owner;
    private final View view;

    RxConverter(LifecycleOwner owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(upstream, owner, view);
    }
}
