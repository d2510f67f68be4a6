package com.torsarix.connectivity.android.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a list of subscribers and hands each notified value to all of them, in the order they
 * were added. A subscriber added twice is notified once.
 */
public class SubscriberManager<T> {

    /**
     * Copy-on-write, so a subscriber may remove itself (or add another) while being notified.
     */
    private final List<Subscriber<T>> subscribers = new CopyOnWriteArrayList<>();

    public void addSubscriber(Subscriber<T> subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void removeSubscriber(Subscriber<T> subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Runs on the caller's thread; for the broadcast subscriptions that is the main thread.
     */
    public void notifySubscribers(T value) {
        for (Subscriber<T> subscriber : subscribers) {
            subscriber.onNotify(value);
        }
    }

    public interface Subscriber<T> {
        void onNotify(T value);
    }
}
