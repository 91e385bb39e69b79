/*
 * Read-only shop category with an id, a category name, an image and a type string.
 */
package com.fentefen.cnn.bean;

/**
 * 服务商类型 (Facilitator/getCat)
 */
public class ServiceProviderTypeBean {
    private String id;
    private String cat_name;
    private String img;
    private String type;

    public String getId() {
        return id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }
}
