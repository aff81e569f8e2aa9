package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * State of a dispenser session. name is a SessionStateEnum constant name; startedAt and timeout
 * are epoch milliseconds (timeout 0 when there is none).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionState {

    private String name;
    private long startedAt;
    private long timeout;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
