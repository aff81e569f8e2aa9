package com.calnorex.mobile.app.network;

/**
 * Outcome of a Wi-Fi network request. The network callback writes it on its own thread while the
 * requesting thread polls it, so both flags are volatile. Both start false.
 */
public class ConnectToWifiResult {

    private volatile boolean done;
    private volatile boolean success;

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
