/*
 * One order in the lead hall, with read-only customer, house and service fields and a status that
 * can be changed locally.
 */
package com.fentefen.cnn.bean;

/**
 * 线索大厅的预约订单 (Subscribe/GetReceiptHallList), status 1:可抢单 2:已抢完 3:已撤回 4:已抢单 5:已结束 6:已过期
 */
public class ReservationOrderBean {
    private String id;
    private String name;
    private String sex;
    private String portrait_img;
    private String mobile;
    private String area_info;
    private String budget;
    private String house_info;
    private String city_name;
    private String community;
    /**
     * The add time is kept as the received string, and no date parsing happens in this class.
     */
    private String add_time;
    private String remark;
    private String service_type;
    private String package_type;
    /**
     * The price is also a string and has to be parsed before any arithmetic.
     */
    private String price;
    /**
     * The status is a string holding one of the codes listed above, so it is compared as text, for
     * example "1".equals(status).
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPortrait_img() {
        return portrait_img;
    }

    public String getMobile() {
        return mobile;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getBudget() {
        return budget;
    }

    public String getHouse_info() {
        return house_info;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCommunity() {
        return community;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getService_type() {
        return service_type;
    }

    public String getPackage_type() {
        return package_type;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    /**
     * This is the only setter, and it lets a caller update the status in place without fetching
     * the record again.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
