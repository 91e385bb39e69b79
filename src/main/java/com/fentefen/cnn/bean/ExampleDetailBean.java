/*
 * Read-only detail of one case, holding both ids and display names for style and apartment, along
 * with the remark and the reason text.
 */
package com.fentefen.cnn.bean;

/**
 * 案例详情 (Case/getCase), reason为审核未通过的原因
 */
public class ExampleDetailBean {
    private String title;
    private String acreage;
    /**
     * Style and apartment each arrive as an id plus a name, so a caller that reuses them as a
     * selection should keep each pair together.
     */
    private String style_id;
    private String style_name;
    private String apartment_id;
    private String apart_name;
    private String remark;
    private String reason;

    public String getTitle() {
        return title;
    }

    public String getAcreage() {
        return acreage;
    }

    public String getStyle_id() {
        return style_id;
    }

    public String getStyle_name() {
        return style_name;
    }

    public String getApartment_id() {
        return apartment_id;
    }

    public String getApart_name() {
        return apart_name;
    }

    public String getRemark() {
        return remark;
    }

    public String getReason() {
        return reason;
    }
}
