/*
 * Read-only card data for a nearby company: owner user id, name, logo, background image, case and
 * strategy counts, and authentication status, all as strings.
 */
package com.fentefen.cnn.bean;

/**
 * 附近的装修公司
 */
public class NearCompanyBean {
    private String user_id;
    private String name;
    private String logo;
    private String bg_img;
    /**
     * The counts are strings, so they can be shown directly but must be parsed before any
     * arithmetic.
     */
    private String case_num;
    private String strategy_num;
    private String auth_status;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getCase_num() {
        return case_num;
    }

    public String getStrategy_num() {
        return strategy_num;
    }

    public String getAuth_status() {
        return auth_status;
    }
}
