package com.sdk.core.model;

public class ErrorInfo {

    public final String msg;
    public final int code;

    public ErrorInfo(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }
}
