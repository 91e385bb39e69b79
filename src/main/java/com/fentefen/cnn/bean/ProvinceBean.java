/*
 * Province holding its cities; with CityBean and AreaBean it forms a three-level tree of province,
 * city and district.
 */
package com.fentefen.cnn.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份
 */
public class ProvinceBean {
    private String id;
    private String name;
    /**
     * Starts as an empty list, so getCity does not return null unless the field is reassigned.
     */
    private List<CityBean> city = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }
}
