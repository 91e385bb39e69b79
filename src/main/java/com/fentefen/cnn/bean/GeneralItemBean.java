/*
 * Immutable option with an int id and a title, both fixed by the constructor.
 */
package com.fentefen.cnn.bean;

/**
 * 通用选项: id和标题
 */
public class GeneralItemBean {
    private int id;
    private String title;

    public GeneralItemBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
