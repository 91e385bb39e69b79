/*
 * Stand-in for JVerification one-tap login (a sign-in service, not rebuilt). It asks the device for
 * its own phone number: when the SIM reports one, loginAuth answers 6000 with that number as the
 * login token; otherwise it answers 6001. Answers arrive on the main thread.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class JVerificationInterface {
    private static Context appContext;
    private static JVerifyUIConfig uiConfig;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isInitSuccess() {
        return appContext != null;
    }

    public static boolean checkVerifyEnable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        String number = null;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            number = telephony.getLine1Number();
        } catch (SecurityException ignored) {
            // no permission to read the number: answered as no number
        }
        final boolean found = !TextUtils.isEmpty(number);
        final String content = found ? number : "无法获取本机号码";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(found ? 6000 : 6001, content, "");
            }
        });
    }
}
