/*
 * Read-only permission entry with an id and an int flag.
 */
package com.fentefen.cnn.bean;

/**
 * 套餐权限 (Power/getPowerList), flag 1:有此权限
 */
public class ServicePowerBean {
    private String id;
    /**
     * The flag is 0 when it is never assigned, which does not match the value 1 that marks the
     * permission.
     */
    private int flag;

    public String getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }
}
