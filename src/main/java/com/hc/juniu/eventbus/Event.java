package com.hc.juniu.eventbus;

/**
 * A message for EventBusUtil: a code from {@link C.EventCode} (or a literal) and its data.
 */
public class Event<T> {
    /**
     * Final; receivers switch on it, so one code must always mean one kind of data.
     */
    private final int code;
    /**
     * Null when the event was made with the code-only constructor.
     */
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
