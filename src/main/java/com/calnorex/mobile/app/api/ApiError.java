package com.calnorex.mobile.app.api;

/**
 * Error reported by the server or raised by the app for a failed call. It extends Throwable
 * directly, not Exception, so callers can catch it beside Exception in one multi-catch.
 * code and errorCode are set separately: a server error body fills both with its code, while an
 * HTTP failure without such a body sets only code (the HTTP status) and leaves errorCode at 0.
 */
public class ApiError extends Throwable {

    private int code;
    private int errorCode;
    private String message;

    public ApiError() {
        super();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The message set through setMessage, or null when none was set.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
