package com.calnorex.mobile.app.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Last known device position as FDLocationService keeps it: the coordinates, whether a fix is
 * held, the distance in meters to each station by station id, and the id of the nearest station.
 * Sent to JS as JSON through its getters.
 */
public class FDLocation {

    private double latitude;
    private double longitude;
    private boolean located;
    private String nearStation;
    /**
     * Filled directly by FDLocationService. Entries are only added or replaced, never removed, so
     * a station keeps its last computed distance. Concurrent, because the location callbacks write
     * it while other threads read it.
     */
    final Map<String, Float> distanceFromStations = new ConcurrentHashMap<>();

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isLocated() {
        return located;
    }

    public void setLocated(boolean located) {
        this.located = located;
    }

    public String getNearStation() {
        return nearStation;
    }

    public void setNearStation(String nearStation) {
        this.nearStation = nearStation;
    }

    public Map<String, Float> getDistanceFromStations() {
        return distanceFromStations;
    }
}
