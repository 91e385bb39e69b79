/*
 * Mutable upload entry that pairs an OSS object key with a local file path and a name, all filled
 * through setters.
 */
package com.fentefen.cnn.bean;

/**
 * 待上传到OSS的文件: ossKey为对象名, picPath为本地路径
 */
public class UploadFileBean {
    /**
     * The key and the path start as null and must both be set before the upload uses them.
     */
    private String ossKey;
    private String picName;
    private String picPath;

    public String getOssKey() {
        return ossKey;
    }

    public void setOssKey(String ossKey) {
        this.ossKey = ossKey;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
