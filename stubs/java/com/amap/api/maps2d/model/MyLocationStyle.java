/*
 * Stand-in for AMap's 2D MyLocationStyle (a renderer setting): keeps the update interval in
 * milliseconds and the location type.
 */
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    private long interval;
    private int myLocationType;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int myLocationType) {
        this.myLocationType = myLocationType;
        return this;
    }
}
