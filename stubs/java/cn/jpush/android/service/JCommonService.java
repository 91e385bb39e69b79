/*
 * Stand-in for JPush's JCommonService (a host service for the push SDK, which is not served):
 * a plain Android service that nothing binds to.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
