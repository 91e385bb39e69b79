/*
 * Mutable location result holding a city name and an area name, each with a setter.
 */
package com.fentefen.cnn.bean;

/**
 * 定位结果
 */
public class LocationBean {
    private String city;
    private String area;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
