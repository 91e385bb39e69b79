/*
 * Stand-in for AMap's location listener (device service).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
