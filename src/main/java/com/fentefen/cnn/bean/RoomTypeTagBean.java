/*
 * Apartment layout tag with a settable id and name that also serves as a picker item, using the
 * name as its picker text.
 */
package com.fentefen.cnn.bean;

import com.fentefen.cnn.utils.PickerUtils;

/**
 * 户型标签 (Case/getApartment)
 */
public class RoomTypeTagBean implements PickerUtils.PickerItem {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        // The picker reads the name field, so calling setName changes the text this method
        // returns.
        return name;
    }
}
