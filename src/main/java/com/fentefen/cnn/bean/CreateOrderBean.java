/*
 * Carries only the id of an order returned after the order is created.
 */
package com.fentefen.cnn.bean;

/**
 * 创建的订单 (Payment/createOrder)
 */
public class CreateOrderBean {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
