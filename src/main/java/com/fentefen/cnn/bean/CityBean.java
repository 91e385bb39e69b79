/*
 * City holding its list of districts.
 */
package com.fentefen.cnn.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市
 */
public class CityBean {
    private String id;
    private String name;
    /**
     * Starts as an empty list, so getArea returns an empty list rather than null unless the field
     * is reassigned.
     */
    private List<AreaBean> area = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AreaBean> getArea() {
        return area;
    }
}
