package com.fentefen.cnn.bean;

/**
 * 服务商(店铺)
 */
public class ServiceProviderBean {
    private String id;
    private String user_id;
    private String name;
    private String logo;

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
}
