/*
 * Generic response envelope in which T is the payload type; the envelope is read through getters,
 * and only msg can be changed afterwards.
 */
package custom.base.entity.base;

import java.io.Serializable;

/**
 * 接口返回的统一外层：code 为 0 时成功，msg 为提示，data 为具体数据，登录接口另带 token
 */
public class BaseResponse<T> implements Serializable {

    private static final long serialVersionUID = 3914725863142857301L;

    /**
     * A primitive int, so a missing value reads as 0, which is the same value as the success code.
     */
    private int code;
    private String msg;
    private T data;
    /** 登录时随外层返回的 token */
    private String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns this so calls can be chained, for example setMsg(text).getData().
     */
    public BaseResponse<T> setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public T getData() {
        return data;
    }

    public String getToken() {
        return token;
    }
}
