package com.fentefen.cnn;

import android.os.Handler;
import android.os.Looper;

import billing.PayClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only payment answer: while a test sets paid, the billing stand-in answers paid (Backend
 * clears it before each test).
 */
@Implements(PayClient.class)
public class ShadowPaidPayClient {
    public static boolean paid;

    @Implementation
    protected static void pay(String orderId, double price, final PayClient.PayListener listener) {
        final boolean answer = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(answer);
            }
        });
    }
}
