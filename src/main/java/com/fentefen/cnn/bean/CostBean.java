/*
 * Read-only package entry with an id, a name, a price and a package type, all strings.
 */
package com.fentefen.cnn.bean;

/**
 * 套餐/费用 (Cost/getCostList)
 */
public class CostBean {
    private String id;
    private String name;
    /**
     * The price is a string, so it must be parsed before any arithmetic.
     */
    private String price;
    private String package_type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPackage_type() {
        return package_type;
    }
}
