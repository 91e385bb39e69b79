/*
 * Generic wrapper in which list carries the typed payload and code and msg carry the status.
 */
package com.fentefen.cnn.bean;

/**
 * 接口统一返回格式 {"code":200,"msg":"","list":...}
 */
public class BaseResponseBean<T> {
    public int code;
    public String msg;
    public T list;
}
