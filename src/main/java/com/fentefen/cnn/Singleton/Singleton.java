package com.fentefen.cnn.Singleton;

import com.fentefen.cnn.bean.OrderRedDotBean;

/**
 * 全局共享的数据: 个人中心的订单红点
 */
public class Singleton {
    private static final Singleton instance = new Singleton();
    private OrderRedDotBean redDotBean;

    public static Singleton getInstance() {
        return instance;
    }

    public OrderRedDotBean getRedDotBean() {
        return redDotBean;
    }

    public void setRedDotBean(OrderRedDotBean redDotBean) {
        this.redDotBean = redDotBean;
    }
}
