/*
 * Read-only advert slot with a name, an image and its width and height as ints.
 */
package com.fentefen.cnn.bean;

/**
 * 广告位
 */
public class AdvertPositionBean {
    private String name;
    private String img;
    /**
     * Width and height stay 0 when they are never assigned.
     */
    private int wide;
    private int high;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getWide() {
        return wide;
    }

    public int getHigh() {
        return high;
    }
}
