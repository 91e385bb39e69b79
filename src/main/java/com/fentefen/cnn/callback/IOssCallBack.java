/*
 * Listener for multi-file uploads: progress reports a percentage, and success and failure both
 * receive the same pair of result collections.
 */
package com.fentefen.cnn.callback;

import java.util.List;
import java.util.Map;

/**
 * OSS上传回调(在上传线程回调). sucData: 本地路径 -> 网络地址, failedData: 上传失败的本地路径
 */
public interface IOssCallBack {
    void progress(int percent);

    /**
     * 至少一个文件上传成功
     */
    void success(Map<String, Object> sucData, List<String> failedData);

    void failure(Map<String, Object> sucData, List<String> failedData);
}
