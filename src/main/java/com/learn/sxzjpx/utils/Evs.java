/*
 * Wraps the default EventBus. reg skips objects that are already registered, so calling it again
 * doesn't throw.
 */
package com.learn.sxzjpx.utils;

import org.greenrobot.eventbus.EventBus;

public class Evs {
    public static final EventBus bus = EventBus.getDefault();

    public static void reg(Object o) {
        if (!bus.isRegistered(o)) {
            bus.register(o);
        }
    }

    public static void unreg(Object o) {
        bus.unregister(o);
    }
}
