/*
 * Bundles a dispenser, its live state and its station, and records when the live state was last
 * set.
 */
package com.calnorex.mobile.app.api.pojo;

import java.util.Date;

public class LiveRefillContainer {

    Dispenser dispenser;
    LiveDispenser liveDispenser;
    Station station;

    /**
     * Stays 0 until setLiveDispenser is first called.
     */
    private long timestamp;


    public LiveRefillContainer(){

    }

    public Station getStation() {
        return station;
    }

    public void setStation(Station station) {
        this.station = station;
    }

    public Dispenser getDispenser() {
        return dispenser;
    }

    public void setDispenser(Dispenser dispenser) {
        this.dispenser = dispenser;
    }

    public LiveDispenser getLiveDispenser() {
        return liveDispenser;
    }

    public void setLiveDispenser(LiveDispenser liveDispenser) {
        this.liveDispenser = liveDispenser;
        // Stamps the current epoch milliseconds on every call, including a call with null. The
        // other setters leave the timestamp unchanged.
        this.timestamp = new Date().getTime();
    }

    public long getTimestamp() {
        return timestamp;
    }
}
