package com.caldenex.lashou.appcommon.net.retrofitWrapper.event;

import rx.Subscriber;

/**
 * Receives the events of one name from YmRxBus; subclasses write onNext.
 */
public abstract class EventSubscriber<T> extends Subscriber<Event<T>> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
