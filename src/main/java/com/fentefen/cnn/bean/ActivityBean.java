/*
 * Read-only record of a recommended activity: an id, a type code and two image fields.
 */
package com.fentefen.cnn.bean;

/**
 * 推荐活动 type 0/2:活动 1:团装活动
 */
public class ActivityBean {
    private String id;
    /**
     * The type is a string, so it has to be compared against "0", "1" or "2" as text, not as ints.
     */
    private String type;
    private String rmd_img;
    private String banner;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getRmd_img() {
        return rmd_img;
    }

    public String getBanner() {
        return banner;
    }
}
