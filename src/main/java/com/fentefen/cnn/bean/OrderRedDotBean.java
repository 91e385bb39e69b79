/*
 * Read-only set of five int badge counts for the personal center order entries.
 */
package com.fentefen.cnn.bean;

/**
 * 个人中心订单红点数 (Index/getOrderNewInfo), dzforder:待支付的入驻订单
 */
public class OrderRedDotBean {
    /**
     * Each count is 0 when it is never assigned, which a caller can take to mean there is no
     * badge.
     */
    private int yyorder;
    private int hborder;
    private int hdorder;
    private int tzorder;
    private int dzforder;

    public int getYyorder() {
        return yyorder;
    }

    public int getHborder() {
        return hborder;
    }

    public int getHdorder() {
        return hdorder;
    }

    public int getTzorder() {
        return tzorder;
    }

    public int getDzforder() {
        return dzforder;
    }
}
