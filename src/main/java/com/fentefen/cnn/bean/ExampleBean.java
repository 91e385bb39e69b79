/*
 * One row of the case list, which is either a case or an inserted advert depending on itemType.
 * The case fields can only be read, while the type and the advert are set from outside.
 */
package com.fentefen.cnn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 案例列表项 itemType 1:案例 2:插入的广告
 */
public class ExampleBean implements MultiItemEntity {
    /**
     * Defaults to 1, so parsed case rows need no setter call; code that inserts an advert row has
     * to set 2 and attach the AdvertBean.
     */
    private int itemType = 1;
    /**
     * Filled only for advert rows, so case rows leave it null.
     */
    private AdvertBean advertBean;
    private String id;
    private String title;
    private String cover;
    private String style_name;
    private String apart_name;
    /**
     * The area is kept as the received string.
     */
    private String acreage;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public AdvertBean getAdvertBean() {
        return advertBean;
    }

    public void setAdvertBean(AdvertBean advertBean) {
        this.advertBean = advertBean;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getStyle_name() {
        return style_name;
    }

    public String getApart_name() {
        return apart_name;
    }

    public String getAcreage() {
        return acreage;
    }
}
