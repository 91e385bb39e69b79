/*
 * Read-only holder for the three parts of a temporary OSS credential, which are reachable only
 * through getters.
 */
package com.fentefen.cnn.bean;

/**
 * OSS临时凭证 (Oss/getOssTolen)
 */
public class OssTokenBean {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }
}
