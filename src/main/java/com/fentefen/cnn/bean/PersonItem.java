/*
 * Personal center row for a multi-type adapter. The constructor used decides whether it is a
 * single entry that opens a class by name or a group holding child rows. Badge state for order
 * counts and red dots can be changed after construction.
 */
package com.fentefen.cnn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 个人中心列表项 type 2:一行(点击打开className) 1:带子行的分组
 */
public class PersonItem implements MultiItemEntity {
    private int itemType;
    private int icon;
    private String title;
    /**
     * Set only by the first constructor, so group rows leave it null.
     */
    private String className;
    /**
     * Set only by the second constructor, so single rows leave it null, and an adapter must branch
     * on itemType before reading it.
     */
    private List<PersonItemInfo> childItems;
    /**
     * The badge fields start as false or 0 and are changed only through their setters after
     * construction.
     */
    private boolean showOrderNum;
    private int receiveOrderNum;
    private int redDotNumber;

    /**
     * Single-row form; itemType is passed in as given and nothing here checks it against the codes
     * in the class comment.
     */
    public PersonItem(int itemType, int icon, String title, String className) {
        this.itemType = itemType;
        this.icon = icon;
        this.title = title;
        this.className = className;
    }

    /**
     * Group form; the child list is stored as given, without being copied.
     */
    public PersonItem(int itemType, int icon, String title, List<PersonItemInfo> childItems) {
        this.itemType = itemType;
        this.icon = icon;
        this.title = title;
        this.childItems = childItems;
    }

    @Override
    public int getItemType() {
        return itemType;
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

    public List<PersonItemInfo> getChildItems() {
        return childItems;
    }

    public boolean isShowOrderNum() {
        return showOrderNum;
    }

    public void setShowOrderNum(boolean showOrderNum) {
        this.showOrderNum = showOrderNum;
    }

    public int getReceiveOrderNum() {
        return receiveOrderNum;
    }

    public void setReceiveOrderNum(int receiveOrderNum) {
        this.receiveOrderNum = receiveOrderNum;
    }

    public int getRedDotNumber() {
        return redDotNumber;
    }

    public void setRedDotNumber(int redDotNumber) {
        this.redDotNumber = redDotNumber;
    }
}
