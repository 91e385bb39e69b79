/*
 * Read-only advert holding a file path and a URL.
 */
package com.fentefen.cnn.bean;

/**
 * 广告
 */
public class AdvertBean {
    private String file_path;
    private String url;

    public String getFile_path() {
        return file_path;
    }

    public String getUrl() {
        return url;
    }
}
