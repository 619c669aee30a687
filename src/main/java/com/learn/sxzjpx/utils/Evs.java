package com.learn.sxzjpx.utils;

import org.greenrobot.eventbus.EventBus;

public class Evs {
    public static final EventBus a = EventBus.getDefault();

    public static void reg(Object o) {
        if (!a.isRegistered(o)) {
            a.register(o);
        }
    }

    public static void unreg(Object o) {
        a.unregister(o);
    }
}
