package com.ixtavio.homestay.utils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds RxJava 1 subscriptions until they are removed.
 */
public class RxSubscriptions {

    private static final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public static void add(Subscription s) {
        if (s != null) {
            mSubscriptions.add(s);
        }
    }

    /**
     * Unsubscribes s and forgets it.
     */
    public static void remove(Subscription s) {
        if (s != null) {
            mSubscriptions.remove(s);
        }
    }
}
