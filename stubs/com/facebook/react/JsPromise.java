// Stand-in for the JS promise behind a React Native Promise: made by JsSide.call for one
// @ReactMethod call. It keeps the first resolve or reject and ignores later ones, prints one
// "[js] resolve <module>.<method> <json>" or "[js] reject <module>.<method> <code> <message>"
// line when settled, and lets a caller wait for it.
package com.facebook.react;

import com.facebook.react.bridge.Promise;

public final class JsPromise implements Promise {

    /** Code given to a rejection made from a Throwable alone. */
    private static final String UNSPECIFIED_CODE = "EUNSPECIFIED";

    private final String moduleName;
    private final String method;

    private boolean settled;
    private boolean resolved;
    private Object value;
    private String code;
    private String message;

    JsPromise(String moduleName, String method) {
        this.moduleName = moduleName;
        this.method = method;
    }

    @Override
    public synchronized void resolve(Object value) {
        if (settled) return;
        this.value = value;
        resolved = true;
        settled = true;
        System.out.println("[js] resolve " + moduleName + "." + method + " " + JsSide.json(value));
        notifyAll();
    }

    @Override
    public synchronized void reject(String code, String message) {
        if (settled) return;
        this.code = code;
        this.message = message;
        settled = true;
        System.out.println("[js] reject " + moduleName + "." + method + " " + code + " " + message);
        notifyAll();
    }

    @Override
    public void reject(Throwable throwable) {
        // RN's promise also takes a null throwable: a rejection without a message
        reject(UNSPECIFIED_CODE, throwable == null ? null : throwable.getMessage());
    }

    public synchronized boolean isSettled() {
        return settled;
    }

    public synchronized boolean isResolved() {
        return resolved;
    }

    /** The resolved value (null while unsettled or when rejected). */
    public synchronized Object value() {
        return value;
    }

    /** The rejection code (null unless rejected). */
    public synchronized String code() {
        return code;
    }

    /** The rejection message (null unless rejected, or when rejected without one). */
    public synchronized String message() {
        return message;
    }

    /**
     * Waits up to ms milliseconds for the promise to settle; tells whether it has. An interrupt
     * ends the wait early (the thread stays interrupted).
     */
    public synchronized boolean await(long ms) {
        long deadline = System.currentTimeMillis() + ms;
        long left = ms;
        try {
            while (!settled && left > 0) {
                wait(left);
                left = deadline - System.currentTimeMillis();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return settled;
    }
}
