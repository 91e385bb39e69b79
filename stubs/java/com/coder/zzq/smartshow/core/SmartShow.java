/*
 * Stand-in for SmartShow's entry point (SmartShow is not served): keeps the application context
 * that the toasts use.
 */
package com.coder.zzq.smartshow.core;

import android.app.Application;
import android.content.Context;

public final class SmartShow {
    private static Context context;

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }
}
