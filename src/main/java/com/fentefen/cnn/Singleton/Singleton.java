/*
 * Keeps one eagerly created instance that holds the order red-dot counts and the permission list,
 * which callers read and replace through plain getters and setters; RecruitmentActivity reads the
 * red dot to choose its first fragment.
 */
package com.fentefen.cnn.Singleton;

import com.fentefen.cnn.bean.OrderRedDotBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局共享的数据: 个人中心的订单红点, 账号的功能权限
 */
public class Singleton {
    private static final Singleton instance = new Singleton();
    /**
     * Null until a setter call, so readers such as RecruitmentActivity test for null first.
     */
    private OrderRedDotBean redDotBean;
    private List<String> permissions = new ArrayList<>();

    public static Singleton getInstance() {
        return instance;
    }

    public OrderRedDotBean getRedDotBean() {
        return redDotBean;
    }

    public void setRedDotBean(OrderRedDotBean redDotBean) {
        this.redDotBean = redDotBean;
    }

    /**
     * 账号拥有的功能权限标识, 获取前为空
     */
    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }
}
