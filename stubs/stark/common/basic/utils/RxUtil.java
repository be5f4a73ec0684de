package stark.common.basic.utils;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for the stark framework (not served): doBackground off the main thread, accept on the
 * main thread with each value emitted.
 */
public class RxUtil {

    public interface Callback<T> extends Consumer<T> {
        void doBackground(ObservableEmitter<T> emitter);
    }

    public static <T> Disposable create(Callback<T> callback) {
        return Observable.create(callback::doBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, e -> Log.e("RxUtil", "background work failed", e));
    }

    /**
     * Like create(callback), dropped when owner is destroyed.
     */
    public static <T> Disposable create(LifecycleOwner owner, Callback<T> callback) {
        Disposable disposable = create(callback);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose();
        });
        return disposable;
    }
}
