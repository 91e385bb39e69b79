/*
 * Holds a single setting value as a string.
 */
package com.fentefen.cnn.bean;

/**
 * 系统设置项 (Default/getSetUp)
 */
public class ProtocolBean {
    private String value;

    public String getValue() {
        return value;
    }
}
