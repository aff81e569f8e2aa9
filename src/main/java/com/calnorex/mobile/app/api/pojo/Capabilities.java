package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What a dispenser accepts from the app: unlock, start and stop of a refill, and whether it
 * reports the nozzle position.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Capabilities {

    private boolean unlock;
    private boolean start;
    private boolean stop;
    private boolean nozzlePosition;

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public boolean isNozzlePosition() {
        return nozzlePosition;
    }

    public void setNozzlePosition(boolean nozzlePosition) {
        this.nozzlePosition = nozzlePosition;
    }
}
