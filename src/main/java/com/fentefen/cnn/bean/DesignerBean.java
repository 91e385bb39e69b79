/*
 * Read-only designer entry that also serves as a picker item, using its nickname as the picker
 * text.
 */
package com.fentefen.cnn.bean;

import com.fentefen.cnn.utils.PickerUtils;

/**
 * 店铺的设计师 (Case/getDesignerList)
 */
public class DesignerBean implements PickerUtils.PickerItem {
    private String id;
    private String nickname;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public String getPickerViewText() {
        return nickname;
    }
}
