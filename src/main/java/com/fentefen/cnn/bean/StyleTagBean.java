/*
 * Style tag with a settable id and category name, used as a picker item whose text is cat_name.
 */
package com.fentefen.cnn.bean;

import com.fentefen.cnn.utils.PickerUtils;

/**
 * 风格标签 (Case/getStyle)
 */
public class StyleTagBean implements PickerUtils.PickerItem {
    private String id;
    /**
     * The picker text comes from cat_name, not from a name field as in RoomTypeTagBean.
     */
    private String cat_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    @Override
    public String getPickerViewText() {
        return cat_name;
    }
}
