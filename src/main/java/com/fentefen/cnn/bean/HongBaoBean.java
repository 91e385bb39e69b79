/*
 * Read-only coupon with an id, a title and a money amount, where the amount is kept as a string.
 */
package com.fentefen.cnn.bean;

/**
 * 红包(优惠券)
 */
public class HongBaoBean {
    private String id;
    private String title;
    private String money;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }
}
