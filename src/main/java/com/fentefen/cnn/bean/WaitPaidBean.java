/*
 * Read-only holder of one pending settlement order as parsed from a response: order id, remark,
 * term with its term type, payment and creation time, all kept as strings.
 */
package com.fentefen.cnn.bean;

/**
 * 待支付的入驻订单 (Payment/getSettledOrder)
 */
public class WaitPaidBean {
    private String orderid;
    private String remark;
    private String term;
    private String term_type;
    /**
     * The payment amount is a String, so any arithmetic needs parsing by the caller.
     */
    private String payment;
    private String create_time;

    public String getOrderid() {
        return orderid;
    }

    public String getRemark() {
        return remark;
    }

    public String getTerm() {
        return term;
    }

    public String getTerm_type() {
        return term_type;
    }

    public String getPayment() {
        return payment;
    }

    public String getCreate_time() {
        return create_time;
    }
}
