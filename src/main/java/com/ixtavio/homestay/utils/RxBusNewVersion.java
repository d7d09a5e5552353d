/*
 * Process-wide event bus on RxJava 2: any code posts an object, and each subscriber gets, through
 * toObservable, only the later events of the type it asked for, with no replay of earlier ones.
 */
package com.ixtavio.homestay.utils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus on RxJava 2.
 */
public class RxBusNewVersion {

    private static volatile RxBusNewVersion instance;

    /**
     * Serialized so that onNext calls from several threads reach subscribers one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBusNewVersion getInstance() {
        if (instance == null) {
            synchronized (RxBusNewVersion.class) {
                if (instance == null) {
                    instance = new RxBusNewVersion();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public void disposeSubscribe(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
