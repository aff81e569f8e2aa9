/*
 * Jackson-mapped refill entry with an id, three timestamps, the quantity and the typed energy.
 * Unknown keys are skipped.
 */
package com.calnorex.mobile.app.api.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * One recent refill of a station, from the station's "refills" list. quantity is in the unit of
 * the energy (kg of hydrogen).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StationRefillHistoryItem {

    private String id;
    /**
     * date, start and end are separate Date fields, and any of them may be null. Nothing here
     * checks that start comes before end.
     */
    private Date date;
    private Date start;
    private Date end;
    /**
     * This is a primitive double, so a missing quantity reads as 0.0.
     */
    private double quantity;
    /**
     * This field is enum-typed, so by default Jackson rejects an energy name that matches no
     * EnergyType constant, unless it is configured otherwise.
     */
    private EnergyType energyType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public EnergyType getEnergyType() {
        return energyType;
    }

    public void setEnergyType(EnergyType energyType) {
        this.energyType = energyType;
    }
}
