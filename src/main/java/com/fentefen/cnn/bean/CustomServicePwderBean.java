/*
 * One column of a package permission table, fed to a multi-type adapter; the item type selects
 * either the header column or a package column.
 */
package com.fentefen.cnn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 套餐权限表的一列. 1:表头(权限名称) 2:套餐(名称和各权限flag)
 */
public class CustomServicePwderBean implements MultiItemEntity {
    /**
     * Returned by getItemType, it must be set through setItemType, because otherwise it stays 0,
     * which matches neither 1 nor 2.
     */
    private int itemType;
    private List<String> titles;
    /**
     * Identifies the package that a package column shows.
     */
    private String costId;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }
}
