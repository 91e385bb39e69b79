/*
 * Mutable parameters for the payment dialog: a display name, an order id and a price. It
 * implements Serializable, so it can be placed in a Bundle or an Intent extra.
 */
package com.fentefen.cnn.bean;

import java.io.Serializable;

/**
 * 支付弹窗参数
 */
public class PayParams implements Serializable {
    private String payName;
    private String orderId;
    /**
     * A double can carry binary rounding error, so the price should be formatted before it is
     * displayed.
     */
    private double orderPrice;

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }
}
