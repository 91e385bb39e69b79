/*
 * Immutable child row inside a personal center group: an icon resource id, a title and a class
 * name.
 */
package com.fentefen.cnn.bean;

/**
 * 个人中心分组里的一行
 */
public class PersonItemInfo {
    private int icon;
    private String title;
    /**
     * The class name is a plain string, so renaming the target class is not caught at compile
     * time.
     */
    private String className;

    public PersonItemInfo(int icon, String title, String className) {
        this.icon = icon;
        this.title = title;
        this.className = className;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getClassName() {
        return className;
    }
}
