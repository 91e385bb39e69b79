/*
 * Holds two customer service contact strings and exposes them only through getters.
 */
package com.fentefen.cnn.bean;

/**
 * 客服联系方式 (Customer_Service_Set)
 */
public class ContactBean {
    private String Wx_Customer_Service;
    private String Decoration_Consultation;

    public String getWx_Customer_Service() {
        return Wx_Customer_Service;
    }

    public String getDecoration_Consultation() {
        return Decoration_Consultation;
    }
}
