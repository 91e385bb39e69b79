/*
 * Immutable description of an uploaded file for submission. It has no getters, so its fields can
 * only be reached reflectively.
 */
package com.fentefen.cnn.bean;

/**
 * 提交的已上传文件: file_type 1图片, cover_path为视频封面
 */
public class UploadFileJson {
    private String file_type;
    private String file_path;
    private String cover_path;
    private String file_name;

    /**
     * Arguments run type, path, cover path, name, and since all four are strings a swapped
     * argument compiles without error.
     */
    public UploadFileJson(String file_type, String file_path, String cover_path, String file_name) {
        this.file_type = file_type;
        this.file_path = file_path;
        this.cover_path = cover_path;
        this.file_name = file_name;
    }
}
