/*
 * Read-only holder of a version record (numeric code, version text, content and path); it has no
 * setters, so the values are filled reflectively.
 */
package com.fentefen.cnn.bean;

/**
 * 版本信息 (版本更新和隐私协议版本共用)
 */
public class VersionUpdateBean {
    private int code;
    private String version;
    private String content;
    private String path;

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }
}
