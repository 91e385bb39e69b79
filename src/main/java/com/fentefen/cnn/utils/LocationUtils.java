/*
 * Performs one-shot location lookups with the AMap SDK and reduces the result to a bean holding
 * city and district. init must run first to store the application context, since every start
 * builds a new AMapLocationClient from it. The first callback stops the client; a successful fix
 * is also kept as the latest location for later reads.
 */
package com.fentefen.cnn.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.fentefen.cnn.bean.LocationBean;

/**
 * 单次定位. 定位失败时回调null
 */
public class LocationUtils {
    private static final LocationUtils instance = new LocationUtils();
    private Context context;
    private AMapLocation aMapLocation;

    public static LocationUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context avoids holding an Activity in this process-wide
        // singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * 最近一次成功的定位
     */
    public AMapLocation getAMapLocation() {
        return aMapLocation;
    }

    public void start(final OnLocationListener listener) {
        final AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Stopping on the first callback makes each start a single lookup instead of
                // continuous updates.
                client.stopLocation();
                // A non-zero error code means the fix failed; the listener then gets null and the
                // last good location stays unchanged.
                if (location == null || location.getErrorCode() != 0) {
                    listener.getData(null);
                    return;
                }
                aMapLocation = location;
                LocationBean bean = new LocationBean();
                bean.setCity(location.getCity());
                bean.setArea(location.getDistrict());
                listener.getData(bean);
            }
        });
        client.startLocation();
    }

    public interface OnLocationListener {
        void getData(LocationBean result);
    }
}
