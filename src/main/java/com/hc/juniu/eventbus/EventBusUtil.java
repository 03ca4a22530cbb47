/*
 * Routes registering, posting and unregistering through greenrobot's default EventBus, so screens
 * share one bus.
 */
package com.hc.juniu.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts {@link Event}s through greenrobot's EventBus to the screens that registered.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // Checked first because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }

    public static void sendStickyEvent(Event event) {
        // Sticky events stay stored and are also delivered to subscribers that register later.
        EventBus.getDefault().postSticky(event);
    }
}
