/*
 * Immutable EventBus payload made of an int code and optional typed data.
 */
package com.fentefen.cnn.bean;

/**
 * EventBus消息 1000:抢单完成 1001:切换城市(data为城市名)
 */
public class EventMessage<T> {
    private int code;
    private T data;

    /**
     * The code-only form leaves data null, so a receiver should check the code before reading
     * data.
     */
    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
