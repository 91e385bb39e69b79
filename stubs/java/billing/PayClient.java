/*
 * Stand-in for the payment SDK behind PayDialog (billing: no payment service can be reached
 * here). No money moves, so every payment answers not paid.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

public class PayClient {

    public interface PayListener {
        void onPayResult(boolean paid);
    }

    /**
     * Pays price for orderId; the answer comes on the main thread.
     */
    public static void pay(String orderId, double price, final PayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(false);
            }
        });
    }
}
