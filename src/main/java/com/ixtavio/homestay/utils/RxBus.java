/*
 * Process-wide event bus. post pushes an event into one serialized subject, and toObservable
 * filters it by type. postSticky also keeps the latest event of each exact class so
 * toObservableSticky can emit it first. Owners register Subscriptions with addSubscription and
 * release them all at once with unSubscribe.
 */
package com.ixtavio.homestay.utils;

import android.util.Log;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Event bus on RxJava 1. Events reach, on the posting thread, those subscribed before the post;
 * sticky events also reach later toObservableSticky subscribers.
 */
public class RxBus {

    private static volatile RxBus instance;

    /**
     * SerializedSubject lets several threads call onNext at once, which a bare PublishSubject does
     * not allow.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    /**
     * Keyed by the event's exact class, so a newer sticky event of the same class replaces the old
     * one. A subclass event is not replayed to a subscriber asking for its superclass, though live
     * posts still reach it through ofType.
     */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    /**
     * Owners match by reference, not equals. Access is guarded by locking on this map, because
     * IdentityHashMap is not thread-safe.
     */
    private final Map<Object, CompositeSubscription> subscriptionMap = new IdentityHashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    /**
     * A subscriber that throws is dropped without keeping the event from the other subscribers.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType).lift(new Observable.Operator<T, T>() {
            @Override
            public Subscriber<? super T> call(final Subscriber<? super T> child) {
                return new Subscriber<T>(child) {
                    @Override
                    public void onNext(T t) {
                        try {
                            child.onNext(t);
                        } catch (Throwable e) {
                            Log.w("RxBus", "subscriber failed on " + t, e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        child.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        child.onCompleted();
                    }
                };
            }
        });
    }

    public <T> Observable<T> toObservableSticky(final Class<T> eventType) {
        // defer reads the sticky map at subscription time, so a sticky event posted after this
        // call but before subscribe is still delivered.
        return Observable.defer(() -> {
            Object event = stickyEvents.get(eventType);
            Observable<T> observable = toObservable(eventType);
            return event == null ? observable : observable.startWith(eventType.cast(event));
        });
    }

    public void addSubscription(Object owner, Subscription subscription) {
        synchronized (subscriptionMap) {
            CompositeSubscription composite = subscriptionMap.get(owner);
            if (composite == null) {
                composite = new CompositeSubscription();
                subscriptionMap.put(owner, composite);
            }
            composite.add(subscription);
        }
    }

    public void unSubscribe(Object owner) {
        CompositeSubscription composite;
        synchronized (subscriptionMap) {
            // Removed rather than cleared, so a later addSubscription for the same owner gets a
            // new composite; an unsubscribed CompositeSubscription would cancel anything added to
            // it at once.
            composite = subscriptionMap.remove(owner);
        }
        if (composite != null) {
            composite.unsubscribe();
        }
    }
}
