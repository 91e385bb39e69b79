/*
 * Read-only shop record whose identity, location, count and flag fields are all strings, plus two
 * GoodsBean lists for goods and cases.
 */
package com.fentefen.cnn.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务商(店铺)
 */
public class ServiceProviderBean {
    private String id;
    /**
     * The record carries both an id and a separate user_id.
     */
    private String user_id;
    private String name;
    private String logo;
    private String case_num;
    private String strategy_num;
    private String address;
    /**
     * The distance is kept as the received string, and this class does no conversion on it.
     */
    private String distance;
    /**
     * is_stick and auth_status are string flags and have to be compared as text.
     */
    private String is_stick;
    private String auth_status;
    private String tag;
    /**
     * This list is null when its key is absent. The case list after it maps from the JSON key
     * "case" through SerializedName, because case is a Java keyword.
     */
    private List<GoodsBean> goods;
    /**
     * 案例: id和files.img, 同商品
     */
    @SerializedName("case")
    private List<GoodsBean> caseX;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCase_num() {
        return case_num;
    }

    public String getStrategy_num() {
        return strategy_num;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getIs_stick() {
        return is_stick;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public String getTag() {
        return tag;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * The getter keeps the caseX name, not case.
     */
    public List<GoodsBean> getCaseX() {
        return caseX;
    }
}
