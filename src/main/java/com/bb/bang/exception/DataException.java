/*
 * Checked exception that pairs a message with an integer code callers can read or overwrite later.
 */
package com.bb.bang.exception;

/**
 * 数据异常类
 */
public class DataException extends Exception {

    private int mCode;

    public DataException(int code, String detailMessage) {
        super(detailMessage);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

}
