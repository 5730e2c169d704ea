package com.caldenex.lashou.appcommon;

import android.os.Handler;
import android.os.Looper;

import com.caldenex.lashou.appcommon.net.retrofitWrapper.event.Event;
import com.caldenex.lashou.appcommon.net.retrofitWrapper.event.EventSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subjects.PublishSubject;

/**
 * Event bus on RxJava 1: one subject per event name. Events are delivered on the main thread; a
 * subscriber registered again under the same name and tag replaces the one registered before.
 */
public class YmRxBus {

    private static final Map<String, PublishSubject<Event>> subjects = new HashMap<String, PublishSubject<Event>>();
    private static final Map<String, Subscription> subscriptions = new HashMap<String, Subscription>();

    private static synchronized PublishSubject<Event> getSubject(String name) {
        PublishSubject<Event> subject = subjects.get(name);
        if (subject == null) {
            subject = PublishSubject.create();
            subjects.put(name, subject);
        }
        return subject;
    }

    public static synchronized void registerEvent(String name, EventSubscriber subscriber, String tag) {
        String key = name + "/" + tag;
        Subscription old = subscriptions.remove(key);
        if (old != null) {
            old.unsubscribe();
        }
        subscriptions.put(key, getSubject(name).subscribe(subscriber));
    }

    public static void postEvent(final String name, Object data) {
        final Event event = new Event(data);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getSubject(name).onNext(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    getSubject(name).onNext(event);
                }
            });
        }
    }
}
