/*
 * Read-only district entry with an id and a name.
 */
package com.fentefen.cnn.bean;

/**
 * 区县
 */
public class AreaBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
