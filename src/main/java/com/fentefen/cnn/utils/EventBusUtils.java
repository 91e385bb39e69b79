/*
 * Posts an event message on the default EventBus so every registered subscriber for that type
 * receives it.
 */
package com.fentefen.cnn.utils;

import com.fentefen.cnn.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus消息发送
 */
public class EventBusUtils {

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}
