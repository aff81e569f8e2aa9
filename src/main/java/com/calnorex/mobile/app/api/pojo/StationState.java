/*
 * Holds the live state of one station as a DispenserGroup of DispenserState entries. It is built
 * either empty, through the no-arg constructor and setters as used by Jackson, or from a Station
 * snapshot. The Station constructor copies the scalar fields and the timestamp, wraps each
 * Dispenser in a new DispenserState and marks the station open; the card reader, barriers and
 * local mode keep their defaults. updateTimeStamp restamps the object with the current time.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calnorex.mobile.app.services.bluetooth.LocalStationMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Unknown JSON keys are skipped during Jackson deserialization instead of making it fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StationState extends DispenserGroup<DispenserState> {

    private String stationId;
    private float availableH2;
    private float estimatedFuelingTime;
    private int vehicleCount;
    private boolean favorite;

    /**
     * Starts empty so the Station constructor can append to it directly; setDispensers replaces
     * this list rather than filling it.
     */
    List<DispenserState> dispensers = new ArrayList<>();
    CardReader cardReader;
    /**
     * Starts empty and changes only through setBarriers; the Station constructor leaves it empty.
     */
    List<String> barriers = new ArrayList<>();

    /**
     * updateTimeStamp writes epoch milliseconds here, while the Station constructor copies the
     * station's value unchanged.
     */
    long timestamp;


    /**
     * Stays unknown for objects built by the no-arg constructor until setAvailability runs; the
     * Station constructor sets open instead.
     */
    private Availability availability = Availability.unknown;

    private LocalStationMode localMode = LocalStationMode.none;

    public StationState() {
        super();
    }

    /**
     * A null station throws NullPointerException at the first getter, and the loop below also
     * needs getDispensers() to return a non-null list.
     */
    public StationState(Station station) {
        this.stationId = station.getId();
        this.availableH2 = station.getAvailableH2();
        this.estimatedFuelingTime = station.getEstimatedFuelingTime();
        this.vehicleCount = station.getVehicleCount();
        this.favorite = station.isFavorite();
        this.estimatedFuelingTime = station.getEstimatedFuelingTime();
        this.timestamp = station.getTimestamp();
        availability = Availability.open;
        // Each source dispenser gets its own DispenserState, appended in the station's order; a
        // station with no dispensers leaves the list empty.
        for (Dispenser dispenser : station.getDispensers()) {
            dispensers.add(new DispenserState(dispenser));
        }

    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public float getAvailableH2() {
        return availableH2;
    }

    public void setAvailableH2(float availableH2) {
        this.availableH2 = availableH2;
    }

    public float getEstimatedFuelingTime() {
        return estimatedFuelingTime;
    }

    public void setEstimatedFuelingTime(float estimatedFuelingTime) {
        this.estimatedFuelingTime = estimatedFuelingTime;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(int vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    @Override
    public String getId() {
        return stationId;
    }

    @Override
    public List<DispenserState> getDispensers() {
        return dispensers;
    }

    @Override
    public void setDispensers(List<DispenserState> dispensers) {
        this.dispensers = dispensers;
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public List<String> getBarriers() {
        return barriers;
    }

    public void setBarriers(List<String> barriers) {
        this.barriers = barriers;
    }

    public CardReader getCardReader() {
        return cardReader;
    }

    public void setCardReader(CardReader cardReader) {
        this.cardReader = cardReader;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Availability getAvailability() {
        return this.availability;
    }

    @Override
    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    public LocalStationMode getLocalMode() {
        return localMode;
    }

    public void setLocalMode(LocalStationMode localMode) {
        this.localMode = localMode;
    }

    /**
     * Calendar.getInstance().getTimeInMillis() is the current time in milliseconds since the epoch
     * and does not depend on the default time zone.
     */
    public void updateTimeStamp() {
        this.setTimestamp(Calendar.getInstance().getTimeInMillis());
    }
}
