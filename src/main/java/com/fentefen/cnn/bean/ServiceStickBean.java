/*
 * Read-only pinning info made of a purchase flag and a due time, both kept as strings.
 */
package com.fentefen.cnn.bean;

/**
 * 同城置顶信息 (Facilitator/getStickTime), is_stick 0:未购买
 */
public class ServiceStickBean {
    private String is_stick;
    /**
     * The due time is kept as received and is only meaningful when is_stick is not "0".
     */
    private String stick_due_time;

    public String getIs_stick() {
        return is_stick;
    }

    public String getStick_due_time() {
        return stick_due_time;
    }
}
