package com.caldenex.lashou.appcommon.net.retrofitWrapper.event;

/**
 * One event of YmRxBus, carrying the posted data.
 */
public class Event<T> {
    private T data;

    public Event(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
