/*
 * Holds the unread message count as a string, under the field name massage_num.
 */
package com.fentefen.cnn.bean;

/**
 * 未读消息数
 */
public class MessageNumBean {
    private String massage_num;

    public String getMassage_num() {
        return massage_num;
    }
}
