/*
 * Stand-in for AMap's 2D map controller (a renderer): it only keeps the my-location settings.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.MyLocationStyle;

public class AMap {
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    AMap() {
    }

    public void setMyLocationStyle(MyLocationStyle myLocationStyle) {
        this.myLocationStyle = myLocationStyle;
    }

    public void setMyLocationEnabled(boolean myLocationEnabled) {
        this.myLocationEnabled = myLocationEnabled;
    }
}
