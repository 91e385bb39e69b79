/*
 * Serializes any object to a JSON string with a fresh default Gson instance.
 */
package com.fentefen.cnn.utils;

import com.google.gson.Gson;

/**
 * json转换
 */
public class GsonCovertUtils {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
