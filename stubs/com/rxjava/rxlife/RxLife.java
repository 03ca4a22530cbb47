/* Stand-in for RxLife (com.rxjava.rxlife), which no registry serves: Observable.to(RxLife.toMain(x))
 * observes on the Android main thread and disposes when the owner is destroyed or the view is
 * detached. */
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> toMain(LifecycleOwner owner) {
        return new RxConverter<>(owner, null);
    }

    public static <T> RxConverter<T> toMain(View view) {
        return new RxConverter<>(null, view);
    }
}
