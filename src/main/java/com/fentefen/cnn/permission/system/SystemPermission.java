/*
 * Singleton over MMKV's default instance that persists three values: whether the permission
 * explanation was confirmed, whether the privacy policy was agreed, and which privacy version was
 * agreed. Each getter reads storage on every call and each setter writes at once, so MMKV must be
 * initialized before any call.
 */
package com.fentefen.cnn.permission.system;

import com.tencent.mmkv.MMKV;

/**
 * 权限说明和隐私协议的本地记录
 */
public class SystemPermission {
    private static final SystemPermission instance = new SystemPermission();

    public static SystemPermission getInstance() {
        return instance;
    }

    /**
     * 权限说明是否已确认
     */
    public boolean getPermissionTipFlag() {
        return MMKV.defaultMMKV().decodeBool("dayu_permission_tip_flag", false);
    }

    public void savePermissionTipFlag(boolean flag) {
        MMKV.defaultMMKV().encode("dayu_permission_tip_flag", flag);
    }

    /**
     * 是否已同意隐私协议
     */
    public boolean getPrivacyAnyXyFlag() {
        return MMKV.defaultMMKV().decodeBool("dayu_privacy_agree_flag", false);
    }

    public void savePrivacyAnyXyFlag(boolean flag) {
        MMKV.defaultMMKV().encode("dayu_privacy_agree_flag", flag);
    }

    /**
     * 已同意的隐私协议版本号
     */
    public int getPrivacyVersion() {
        // Returns 0 until a version has been saved.
        return MMKV.defaultMMKV().decodeInt("dayu_privacy_version", 0);
    }

    public void savePrivacyVersion(int version) {
        MMKV.defaultMMKV().encode("dayu_privacy_version", version);
    }
}
